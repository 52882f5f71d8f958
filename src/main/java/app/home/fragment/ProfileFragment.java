/*
 * Shows the signed-in user's profile together with a menu of social links and other screens.
 * onCreateView binds the views, fills name, email and photo from FirebaseAuth, shows three
 * counters read from PreferenceStore, and hides every social-link row whose stored value is "1".
 * onResume re-reads the counters and links so the counters refresh when the fragment returns.
 * setUserVisibleHint repeats the link-visibility logic at most once per created view, guarded by
 * linksLoaded, which onCreateView resets just before calling it. The rating dialog opens the store
 * page for high ratings or switches to a feedback form, whose button also opens the store and,
 * unless App.isRestricted(), posts the typed text through sendRating.
 */
package app.home.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renrivo.skweb.Activity.ContactUs;
import com.renrivo.skweb.Activity.Group;
import com.renrivo.skweb.Activity.Privacy;
import com.renrivo.skweb.Activity.Transaction;
import com.renrivo.skweb.Activity.info;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.API;
import com.renrivo.skweb.Utils.App;
import com.renrivo.skweb.Utils.AuthTokenProvider;
import com.renrivo.skweb.Utils.Javaaescipher;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.store.core.PreferenceStore;

public class ProfileFragment extends Fragment {

    private ShimmerFrameLayout shimmerContainer;
    View rootView;
    FirebaseAuth auth;
    TextView nameText, followingText, followersText, videoCountText,referCodeText;
    Button referButton;
    ImageView profileImage;
    /**
     * The click handlers read these fields when a row is tapped. A tap therefore uses whatever
     * value the last load in onCreateView, onResume or setUserVisibleHint stored.
     */
    String telegramLink, instagramLink, facebookLink, youtubeLink;
    LinearLayout listLayout, followerLayout;
    RelativeLayout helpLayout, instaLayout, telegramLayout, facebookLayout, youtubeLayout, transactionLayout, privacyLayout, rateLayout, howItWorksLayout;
    private Dialog ratingDialog;
    /**
     * Last six characters of the Firebase uid. When the account has no email, this builds the
     * fallback address shown in referCodeText.
     */
    String uidSuffix;
    /**
     * Reset to false by every onCreateView. It becomes true the first time setUserVisibleHint runs
     * while visible with a view, so later visibility changes do not re-read preferences.
     */
    boolean linksLoaded = false;  // Track whether links have been loaded

    /**
     * The host can call this before the view exists, and the rootView check skips such calls;
     * onCreateView then calls it with the current hint. When restricted, preferences are not read,
     * but linksLoaded still becomes true, so the visibilities set in onCreateView remain.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only load once when fragment becomes visible, and its view exists (the view loads it once made)
        if (isVisibleToUser && !linksLoaded && rootView != null) {
            if (!App.isRestricted()){
                // All three readers in this class build PreferenceStore with the same arguments,
                // so every path sees the same stored values.
                PreferenceStore reader = new PreferenceStore(getActivity(), "", Context.MODE_PRIVATE);
                youtubeLink = reader.load("youtube", "1");
                telegramLink = reader.load("tele", "https://t.me/example_channel");
                instagramLink = reader.load("insta", "https://www.instagram.com/example_page");
                facebookLink = reader.load("", "https://www.facebook.com/examplepage");

                // Update visibility based on links fetched
                if (youtubeLink.equals("1")) {
                    youtubeLayout.setVisibility(View.GONE);
                } else {
                    youtubeLayout.setVisibility(View.VISIBLE);
                }

                if (instagramLink.equals("1")) {
                    instaLayout.setVisibility(View.GONE);
                } else {
                    instaLayout.setVisibility(View.VISIBLE);
                }

                if (facebookLink.equals("1")) {
                    facebookLayout.setVisibility(View.GONE);
                } else {
                    facebookLayout.setVisibility(View.VISIBLE);
                }

                if (telegramLink.equals("1")) {
                    telegramLayout.setVisibility(View.GONE);
                } else {
                    telegramLayout.setVisibility(View.VISIBLE);
                }
            }

            linksLoaded = true;  // Mark as loaded
        }
    }


    /**
     * Refreshes the counter texts and the link targets used by the click handlers, but leaves row
     * visibility unchanged. Example: if "coins" was saved as "120" while another screen was open,
     * the coin counter shows 120 on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        PreferenceStore reader = new PreferenceStore(getActivity(), "", Context.MODE_PRIVATE);
        String coins = reader.load("coins", "0");
        String redeemRestriction = reader.load("redeem", "0");
        String federalMinimumWage = reader.load("refer", "0");
        youtubeLink = reader.load("youtube", "1");
        telegramLink = reader.load("tele", "https://t.me/example_channel");
        instagramLink = reader.load("insta", "https://www.instagram.com/example_page");
        facebookLink = reader.load("", "https://www.facebook.com/examplepage");
        videoCountText.setText(coins);
        // The "refer" value goes to followersText and the "redeem" value to followingText, the
        // same mapping onCreateView uses.
        followersText.setText(federalMinimumWage);
        followingText.setText(redeemRestriction);


    }


    /**
     * Sends x as the "type" field with method "rate", using the same encrypted envelope and URL as
     * the reward-history request. Neither callback changes any view; both only log under the tag
     * "error_rate".
     */
    public void sendRating(String x){

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        JsonObject server_request = (JsonObject) new Gson().toJsonTree(new API());
        server_request.addProperty("method_name", "rate");
        server_request.addProperty("x_auth_token", AuthTokenProvider.getToken());
        server_request.addProperty("firebase_id", auth.getCurrentUser().getUid());
        server_request.addProperty("type", x);


        params.put("data", API.encrypt(server_request.toString()));
        client.post(Javaaescipher.decrypt(),params,new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                Log.d("error_rate", error.toString());

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.d("error_rate", new String(responseBody));

                String response = new String(responseBody);
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray jsonArray = json.getJSONArray("ANDROID_REWARDS_APP");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String success = jsonObject.getString("success");
                        if (success.equals("1")){
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Builds a new Dialog on every call, with no title bar and a transparent window background so
     * only the custom layout is drawn.
     */
    public void showRatingDialog(boolean isShowLater) {
        ratingDialog = new Dialog(getContext(), R.style.Theme_Dialog);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // With cancelable set to false, touching outside the dialog does not close it. Closing
        // happens through the buttons or the key listener below.
        ratingDialog.setCancelable(false);
        ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ratingDialog.setContentView(R.layout.dialog_rating_app);

        final RatingBar ratingBar = (AppCompatRatingBar) ratingDialog.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        final LinearLayout feedbackLayout = ratingDialog.findViewById(R.id.linear_layout_feedback);
        final LinearLayout ratingLayout = ratingDialog.findViewById(R.id.linear_layout_rate);
        final Button feedback = ratingDialog.findViewById(R.id.buttun_send_feedback);
        final Button later = ratingDialog.findViewById(R.id.button_later);
        final Button never = ratingDialog.findViewById(R.id.button_never);
        final Button cancel = ratingDialog.findViewById(R.id.button_cancel);

        // The never, later and cancel buttons all just dismiss the dialog; none of them stores a
        // choice.
        never.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ratingDialog.dismiss();
            }
        });

        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ratingDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ratingDialog.dismiss();
            }
        });

        final EditText feedbackEditText = ratingDialog.findViewById(R.id.edit_text_feed_back);

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tries the market: scheme first. If no activity handles it, startActivity throws
                // ActivityNotFoundException and the same listing is opened as a web URL.
                final String appName = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="  +  appName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="  +  appName)));
                }

                ratingDialog.dismiss();

                // The feedback text is read after dismiss; the EditText reference still holds what
                // the user typed.
                if (!App.isRestricted()){
                    sendRating(feedbackEditText.getText().toString());
                }

            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The fromUser check ignores rating changes made in code. Only a user rating
                // strictly above 3.0 opens the store: 4 stars does, exactly 3 does not.
                if (fromUser) {
                    if (rating > 3.0) {
                        final String appName = getActivity().getPackageName();
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="  +  appName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="  +  appName)));
                        }
                        ratingDialog.dismiss();



                    } else {
                        // A rating of 3 or less swaps the star section for the feedback section
                        // inside the same dialog.
                        feedbackLayout.setVisibility(View.VISIBLE);
                        ratingLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

        ratingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The listener returns true for every key, so the dialog consumes all key events;
                // BACK additionally dismisses it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    ratingDialog.dismiss();

                }
                return true;
            }
        });


        ratingDialog.show();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        // Every view below is looked up in this inflated layout, so this must run first.
        rootView = inflater.inflate(R.layout.test, container, false);

        setHasOptionsMenu(true);

        auth = FirebaseAuth.getInstance();

        shimmerContainer = rootView.findViewById(R.id.shimmer_view_container);


        profileImage = rootView.findViewById(R.id.imageView_pro);
        referCodeText = rootView.findViewById(R.id.refercode_tv);

        nameText = rootView.findViewById(R.id.textView_name_pro);

        videoCountText = rootView.findViewById(R.id.textView_video_pro);

        followersText = rootView.findViewById(R.id.textView_followers_pro);

        followingText = rootView.findViewById(R.id.textView_following_pro);

        listLayout = rootView.findViewById(R.id.list);

        followerLayout = rootView.findViewById(R.id.linearLayout_follower_pro);

        howItWorksLayout = rootView.findViewById(R.id.btn_how_it_work);

        privacyLayout = rootView.findViewById(R.id.privacy);

        rateLayout = rootView.findViewById(R.id.rate);

        transactionLayout = rootView.findViewById(R.id.btn_transcation);

        telegramLayout = rootView.findViewById(R.id.btn_telegram);

        instaLayout = rootView.findViewById(R.id.insta);

        facebookLayout = rootView.findViewById(R.id.fb);

        youtubeLayout = rootView.findViewById(R.id.btn_yt);

        helpLayout = rootView.findViewById(R.id.btn_help);

        referButton = rootView.findViewById(R.id.refercoe_tv);

        // Keeps the last six characters of the uid. Example: a 28-character uid gives
        // substring(22), covering indices 22 through 27.
        String x = auth.getCurrentUser().getUid().substring(auth.getCurrentUser().getUid().length() - 6);
        uidSuffix =  x ;
        // TextUtils.isEmpty is true for null or "". In that case the uid suffix plus
        // "@facebook.com" is shown instead of an email.
        if (TextUtils.isEmpty(auth.getCurrentUser().getEmail())){
            referCodeText.setText(uidSuffix+"@facebook.com");

        }else {
            referCodeText.setText(auth.getCurrentUser().getEmail());
        }
        nameText.setText(auth.getCurrentUser().getDisplayName());

        Uri imageUri = auth.getCurrentUser().getPhotoUrl();

        // Picasso loads the account photo asynchronously and shows R.drawable.user as the
        // placeholder meanwhile.
        Picasso.with(getActivity()).load(imageUri).placeholder(R.drawable.user).into(profileImage);

        followerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), Group.class);
                startActivity(intent);

            }
        });

        // This button only signs out of FirebaseAuth; this fragment does not navigate afterwards.
        referButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                auth.signOut();

            }
        });

        howItWorksLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), ContactUs.class);
                startActivity(intent);

            }
        });

        helpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), info.class);
                startActivity(intent);

            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), Privacy.class);
                startActivity(intent);

            }
        });

        transactionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), Transaction.class);
                startActivity(intent);

            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showRatingDialog(true);

            }
        });

        // Same reads as onResume, so the first display and later resumes show the same values.
        PreferenceStore reader = new PreferenceStore(getActivity(), "", Context.MODE_PRIVATE);
        String coins = reader.load("coins", "0");
        String redeemRestriction = reader.load("redeem", "0");
        String federalMinimumWage = reader.load("refer", "0");
        youtubeLink = reader.load("youtube", "1");
        telegramLink = reader.load("tele", "https://t.me/example_channel");
        instagramLink = reader.load("insta", "https://www.instagram.com/example_page");
        facebookLink = reader.load("", "https://www.facebook.com/examplepage");




        // A stored value of "1" hides the corresponding link
        if (youtubeLink.equals("1")) {
            youtubeLayout.setVisibility(View.GONE);
        } else {
            youtubeLayout.setVisibility(View.VISIBLE);
        }


        if (instagramLink.equals("1")) {
            instaLayout.setVisibility(View.GONE);
        } else {
            instaLayout.setVisibility(View.VISIBLE);
        }


        if (facebookLink.equals("1")) {
            facebookLayout.setVisibility(View.GONE);
        } else {
            facebookLayout.setVisibility(View.VISIBLE);
        }


        if (telegramLink.equals("1")) {
            telegramLayout.setVisibility(View.GONE);
        } else {
            telegramLayout.setVisibility(View.VISIBLE);
        }



        instaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(instagramLink));
                startActivity(intent);
            }
        });






        // Restricting the intent to the org.telegram.messenger package means no browser can handle
        // it. If that app is missing, a toast is shown instead.
        telegramLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(telegramLink));
                intent.setPackage("org.telegram.messenger");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Telegram have not been installed!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(facebookLink));
                startActivity(intent);

            }
        });


        youtubeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(youtubeLink));
                startActivity(intent);
            }
        });



        listLayout.setVisibility(View.VISIBLE);

        videoCountText.setText(coins);

        followersText.setText(federalMinimumWage);

        followingText.setText(redeemRestriction);

        // Resetting the flag lets the setUserVisibleHint call below read the links again for this
        // newly created view.
        linksLoaded = false;
        // Passing the current hint loads the links now if the fragment is already visible;
        // otherwise loading waits until the host marks it visible.
        setUserVisibleHint(getUserVisibleHint());
        return rootView;
    }





}
