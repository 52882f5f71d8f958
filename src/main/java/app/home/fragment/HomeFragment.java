/*
 * Builds the home screen fragment: onCreateView inflates frag_main, sizes an image slider, starts
 * a request for featured videos and wires each menu layout to an activity or to a method on the
 * host Home activity. loadHomeVideos posts an encrypted request with loopj's AsyncHttpClient and,
 * on success, parses the featured_video array into rewardList and adds one slide per item, each
 * slide routing its click by the item's type; failures reload up to the retries limit.
 * fetchAdvertisingId reads the Google advertising ID on a background thread and saves it to a
 * PreferenceStore. Many listeners cast the context to Home, so the fragment must be hosted by that
 * activity.
 */
package app.home.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import adapters.KeyValueItem;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.Activity.Invite;
import com.renrivo.skweb.Activity.Payment;
import com.renrivo.skweb.Activity.Spin;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.API;
import com.renrivo.skweb.Utils.App;
import com.renrivo.skweb.Utils.AuthTokenProvider;
import com.renrivo.skweb.Utils.Javaaescipher;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.prefs.shared.PreferenceStore;

public class HomeFragment extends Fragment
{

    View rootView;
    ProgressBar progressBar;
    /**
     * Filled by loadHomeVideos and read back by slide click listeners using each slide's index;
     * created in onCreateView, so loading must not start before it.
     */
    private List<KeyValueItem> rewardList;
    LinearLayout dailyBonusLayout,
    luckySpinLayout,
    ayetLayout,
    adgemLayout,
    redeemLayout,
    watchAndEarnLayout,
    surveyOfferLayout,
    referLayout;

    TextView noText;
    private SliderLayout sliderLayout;
    FirebaseAuth firebaseAuth;
    /**
     * Written from the background task in fetchAdvertisingId; set to an empty string when the
     * lookup fails.
     */
    String advertisingId;
    // a failed load is sent again at most three times while the page lives
    int retries = 0;


    private void loadHomeVideos() {
        // Cleared first so each load starts the list anew and slide indexes match this response.
        rewardList.clear();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The request body is a new API object turned into a JSON tree by Gson, extended with the
        // method name, token and ids below, then encrypted as one string and sent as the form
        // field data.
        JsonObject js2Send = (JsonObject) new Gson().toJsonTree(new API());
        js2Send.addProperty("method_name", "home_videos");
        js2Send.addProperty("x_auth_token", AuthTokenProvider.getToken());
        js2Send.addProperty("", App.getInstance().getAppPackage());
        // Needs a signed-in Firebase user, since getCurrentUser returns null when nobody is signed
        // in.
        js2Send.addProperty("firebase_id", firebaseAuth.getCurrentUser().getUid());
        params.put("data", API.encrypt(js2Send.toString()));

        // The endpoint URL is whatever Javaaescipher.decrypt returns.
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // The response can arrive after the fragment has left its activity; skipping the
                // body then avoids building slides and reading resources without a host.
                if (HomeFragment.this.getActivity() != null) {
                    Log.d("Response", new String(response));
                    JSONObject jsonObject;
                    String body = new String(response);

                    try {
                        jsonObject = new JSONObject(body);
                        // Expects the object ANDROID_REWARDS_APP holding the array featured_video;
                        // any missing key throws JSONException, caught below, and then no slides
                        // are added since the slide loop has not started.
                        JSONObject rootObject = jsonObject.getJSONObject("ANDROID_REWARDS_APP");
                        JSONArray rewardArray = rootObject.getJSONArray("featured_video");
                        for (int i = 0; i < rewardArray.length(); i++) {
                            JSONObject ob = rewardArray.getJSONObject(i);
                            String type = ob.getString("");
                            String detail = ob.getString("");
                            String title = ob.getString("video_title");
                            String totalViewer = ob.getString("totel_viewer");
                            String totalLikes = ob.getString("total_likes");
                            String alreadyLike = ob.getString("already_like");
                            String videoUrl = ob.getString("video_url");
                            String categoryName = ob.getString("category_name");
                            String thumbnailLarge = ob.getString("video_thumbnail_b");
                            String thumbnailSmall = ob.getString("video_thumbnail_s");
                            String videoLayout = ob.getString("video_layout");

                            // The slide code below reads each item back through getValue for the
                            // image, getCode for toast text, getDetail for a link and getLabel for
                            // the type.
                            rewardList.add(new KeyValueItem("", type, detail, title, videoUrl, videoLayout, thumbnailLarge, thumbnailSmall, totalViewer, totalLikes, categoryName, alreadyLike));
                        }

                        for (int i = 0; i < rewardList.size(); i++) {
                            com.daimajia.slider.library.SliderTypes.BaseSliderView sliderView = new com.daimajia.slider.library.SliderTypes.DefaultSliderView(HomeFragment.this.getActivity());
                            sliderView.image(rewardList.get(i).getValue());
                            // Copied into a final local so each anonymous listener keeps the index
                            // of its own slide.
                            final int position = i;

                            sliderView.setOnSliderClickListener(new com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener() {
                                @Override
                                public void onSliderClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
                                    String text = rewardList.get(position).getCode();
                                    String value = rewardList.get(position).getDetail();
                                    String type = rewardList.get(position).getLabel();
                                    // The type picks the action: 0 opens Invite, 1 views the
                                    // detail as a URI in any app, 3 shows Home's games page, 2
                                    // views it only in the package set below, and any other value
                                    // shows the code text as a toast. For example type 2 with that
                                    // package not installed raises ActivityNotFoundException and
                                    // shows the install toast, while type 1 with no handler only
                                    // prints the trace.
                                    if (type.equals("0")) {
                                        Intent intent = new Intent(getContext(), Invite.class);
                                        startActivity(intent);
                                    } else if (type.equals("1")) {
                                        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                                        try {
                                            startActivity(viewIntent);
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    } else if (type.equals("3")) {
                                        ((Home) getContext()).showGamesPage();
                                    } else if (type.equals("2")) {

                                        Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(value));
                                        // setPackage limits resolution to that one app, which is
                                        // why its absence raises the exception below.
                                        viewIntent.setPackage("org.telegram.messenger");
                                        try {
                                            startActivity(viewIntent);
                                        } catch (ActivityNotFoundException e) {

                                            Toast.makeText(getActivity(), "Telegram have not been installed!", Toast.LENGTH_SHORT).show();
                                        }

                                    } else {
                                        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            sliderView.setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.Fit);
                            //add slider to slider Layout
                            sliderLayout.addSlider(sliderView);

                        }
                        //set Indicator
                        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        // change indicator color
                        sliderLayout.getPagerIndicator().setDefaultIndicatorColor
                                (
                                        HomeFragment.this.getResources().getColor(R.color.selectedColor),
                                        HomeFragment.this.getResources().getColor(R.color.unselectedColor)
                                );

                        // Indicator and animation settings run after all slides are added, once
                        // per successful load.
                        sliderLayout.setCustomAnimation(new com.daimajia.slider.library.Animations.DescriptionAnimation());


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // isLoadingDisabled is checked first, so the counter only grows while loading is
                // allowed; the post-increment tests 0, 1 and 2 as true and 3 as false, and nothing
                // resets it after a success.
                if (!App.isLoadingDisabled() && retries++ < 3) {
                    loadHomeVideos();
                }
            }
        });

    }





    /**
     * These lifecycle overrides only call super.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * getAdvertisingIdInfo blocks and may not be called on the main thread, so the lookup goes
     * through AsyncTask.execute on its background executor. On success the ID goes both to the
     * field and to a private PreferenceStore; any exception is logged and leaves advertisingId set
     * to an empty string.
     */
    public void fetchAdvertisingId() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(HomeFragment.this.getContext());
                    advertisingId = adInfo != null ? adInfo.getId() : null;
                    PreferenceStore preferenceStore = new PreferenceStore(getActivity(), "", Context.MODE_PRIVATE);
                    preferenceStore.putString("", advertisingId);
                    Log.i("UIDMY", advertisingId);
                } catch (Exception e) {
                    advertisingId = "";
                    Log.e("error", String.valueOf(e));
                }
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Must run after attachment: getActivity supplies the content resolver and the window manager
     * used for sizing. Views are looked up before any listener is set, and rewardList is created
     * before loadHomeVideos, which fills it.
     */
    @SuppressLint("HardwareIds")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_main, container, false);
        String android_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        progressBar = rootView.findViewById(R.id.progressBar);
        dailyBonusLayout = rootView.findViewById(R.id.daily_bonus);
        surveyOfferLayout = rootView.findViewById(R.id.surveyoffer);
        luckySpinLayout = rootView.findViewById(R.id.lucky_spin);
        ayetLayout = rootView.findViewById(R.id.ayet);
        adgemLayout = rootView.findViewById(R.id.adgem);
        redeemLayout = rootView.findViewById(R.id.redeem);
        referLayout = rootView.findViewById(R.id.refer);
        watchAndEarnLayout = rootView.findViewById(R.id.watch_and_Earn);
        noText = rootView.findViewById(R.id.no);
        rewardList = new ArrayList<>();
        // Kept for loadHomeVideos, which reads the current user's uid from it.
        firebaseAuth = FirebaseAuth.getInstance();
        // slider is as wide as the screen and about half as high
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        // display.getWidth and getHeight give the size in pixels; only the width is used.
        size.x = display.getWidth();
        size.y = display.getHeight();
        int width = size.x;
        sliderLayout = (SliderLayout) rootView.findViewById(R.id.custom_indicator_home_fragment);
        // Height is half the width minus 50 pixels with integer division: a 1080 pixel wide screen
        // gives 490, and 1081 also gives 490.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, width / 2 - 50);
        sliderLayout.setLayoutParams(param);

        // Initial load is skipped when loading is disabled; the same flag also stops retries in
        // onFailure.
        if (!App.isLoadingDisabled()) {
            loadHomeVideos();
        }

        // Runs each time the view is created, refreshing the stored advertising ID.
        fetchAdvertisingId();

        luckySpinLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getContext(), Spin.class);
                startActivity(intent);
            }
        });
        // This and the next four listeners cast the context to Home and call its methods, so a
        // different host activity throws ClassCastException on tap.
        dailyBonusLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((Home) HomeFragment.this.getContext()).checkinIfNeeded();
            }
        });

        ayetLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                ((Home) HomeFragment.this.getContext()).showOfferwall();
            }
        });

        adgemLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                ((Home) HomeFragment.this.getContext()).showOfferWall();
            }
        });

        watchAndEarnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Home) HomeFragment.this.getContext()).onWatchVideoClicked();
            }
        });

        surveyOfferLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ((Home) HomeFragment.this.getContext()).showPollfishSurvey();
            }
        });

        redeemLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Redeem and refer start their activities directly from the fragment.
                Intent intent = new Intent(getContext(), Payment.class);
                startActivity(intent);
            }
        });

        referLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getContext(), Invite.class);
                startActivity(intent);
            }
        });

        return rootView;

    }




    @Override
    public void onDetach() {
        super.onDetach();

    }

}
