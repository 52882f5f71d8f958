/*
 * Fetches the signed-in user's reward history and lists it with RewardPointAdapter. onCreateView
 * builds the views and an empty items list, resets loaded and replays the current visibility
 * through setUserVisibleHint. That call runs loadHistory at most once per view, unless
 * App.isBlocked() returns true. loadHistory shows the spinner and posts one form request. Its
 * callbacks then either flatten the JSON entries into items and attach a new adapter, or show
 * emptyLayout. Both onCreateView and loadHistory dereference the current Firebase user, so a
 * signed-in user is a precondition.
 */
package app.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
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

import adapters.RewardItem;
import adapters.RewardPointAdapter;

/**
 * Shows reward history entries fetched from the server in a list, with the empty layout in place
 * of the list whenever nothing could be shown.
 */
public class RedeemHistoryFragment extends Fragment {
    /**
     * Null until onCreateView runs; setUserVisibleHint uses it to tell whether the views and list
     * a load needs exist yet.
     */
    View rootView;
    RecyclerView recyclerView;
    /**
     * Made in onCreateView and filled in place by loadHistory; the adapter is given this same list
     * object.
     */
    private List<RewardItem> items;
    /**
     * Replaced by a new adapter on every non-empty load rather than notified of changes.
     */
    private RewardPointAdapter adapter;
    FirebaseAuth auth;
    SpinKitView progressView;
    private TextView emptyText;
    LinearLayout emptyLayout;
    /**
     * Set after the first visible-page attempt, whether or not the request was sent, so later
     * visibility changes never fetch again until the page's view is made again.
     */
    boolean loaded = false;


                      // loads the history once, the first time the page becomes visible
                      @Override
                      public void setUserVisibleHint(boolean isVisibleToUser) {
                          // Calling super keeps the fragment's own visibility flag current, which
                          // onCreateView reads back through getUserVisibleHint.
                          super.setUserVisibleHint(isVisibleToUser);
                          // the pager may mark the page shown before its view exists; the view
                          // then loads it once made
                          if (isVisibleToUser && !loaded && rootView != null) {
                              if(!App.isBlocked()) {
                                  loadHistory();
                              }
                              // Set even when App.isBlocked() skipped the request, so a page that
                              // was blocked on its first view is never loaded through this path.
                              loaded = true;

                          }

                      }

    private void loadHistory() {
        // Runs only once the view has made items; clearing first keeps a second load from
        // appending duplicates.
        items.clear();

        progressView.setVisibility(View.VISIBLE);
        AsyncHttpClient client=new AsyncHttpClient();
        RequestParams params=new RequestParams();

        // Starts from every field of a new API object serialised by Gson, so whatever API holds is
        // sent along; the three properties below are added to that tree, and addProperty replaces
        // any field of the same name.
        JsonObject request = (JsonObject) new Gson().toJsonTree(new API());
        request.addProperty("method_name", "user_rewads_point2");
        request.addProperty("x_auth_token", AuthTokenProvider.getToken());
        request.addProperty("firebase_id", auth.getCurrentUser().getUid());

        // The whole JSON request travels as one encoded "data" form field, not as separate
        // parameters.
        params.put("data", API.encode(request.toString()));
        // The target address is whatever Javaaescipher.decrypt() returns; post is asynchronous, so
        // loadHistory returns before either callback runs.
        client.post(Javaaescipher.decrypt(),params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.d("Responseg", new String(responseBody));
                // Decoded with the platform default charset, which on Android is UTF-8.
                String response=new String(responseBody);

                try{
                    // A body that is not a JSON object throws JSONException here and goes straight
                    // to the catch below.
                    JSONObject jsonObjectroot=new JSONObject(response);

                    // Expected shape: a root "ANDROID_REWARDS_APP" array whose elements each hold
                    // a "user_rewads_point" array. Entries from all groups are flattened into one
                    // list, and any missing key fails the whole parse.
                    JSONArray jsonArray=jsonObjectroot.getJSONArray("ANDROID_REWARDS_APP");



                    // Worked case: a root array of two groups holding 2 and 0 entries yields 2
                    // items; an empty group adds nothing.
                    for (int i=0;i<jsonArray.length();i++)
                    {


                        JSONObject jsonObject=jsonArray.getJSONObject(i);

                        JSONArray jsonArray1= jsonObject.getJSONArray("user_rewads_point");


                        for (int j=0;j<jsonArray1.length();j++) {

                            JSONObject jsonObject1= jsonArray1.getJSONObject(j);

                            // Every field is required; getString also returns numeric JSON values
                            // as text, so points stays a string.
                            String video_id = jsonObject1.getString("video_id");
                            String video_title = jsonObject1.getString("video_title");
                            String video_thumbnail = jsonObject1.getString("video_thumbnail");
                            String user_id = jsonObject1.getString("user_id");
                            String activity_type = jsonObject1.getString("activity_type");
                            String points = jsonObject1.getString("points");
                            String date = jsonObject1.getString("date");
                            String time = jsonObject1.getString("time");


                            // Order in items follows the response, group by group and then entry
                            // by entry; the arguments follow RewardItem's parameter order.
                            items.add(new RewardItem(video_id,video_title,video_thumbnail,user_id,activity_type,points,date,time));
                        }

                    }


                    // With zero entries the list keeps whatever adapter it had and emptyText is
                    // left unchanged.
                    if(items.size() == 0)
                    {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {  emptyText.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        // setAdapter swaps out whatever adapter the list had; the new one wraps
                        // the same items list that was just filled.
                        adapter = new RewardPointAdapter(getActivity(), items);
                        recyclerView.setAdapter(adapter);
                    }

                    // The spinner is hidden on all three outcomes: here, on a parse error and on
                    // failure.
                    progressView.setVisibility(View.GONE);

                }catch (JSONException e)
                {
                    e.printStackTrace();
                    progressView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,Throwable error) {
                progressView.setVisibility(View.GONE);
                // A failed request shows the same empty state as a response with no entries.
                emptyLayout.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Nothing is set up here; views and state are all made in onCreateView, so they are
        // rebuilt with each new view.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        rootView = inflater.inflate(R.layout.frag_history, container, false);

        auth = FirebaseAuth.getInstance();

        // A fresh list for each view; loadHistory clears and fills it, which is why loading waits
        // until rootView exists.
        items = new ArrayList<>();


        // last six characters of the user id; the value is not used
        String firebase_id28=auth.getCurrentUser().getUid().substring(auth.getCurrentUser().getUid().length() - 6);


        progressView = (SpinKitView) rootView.findViewById(R.id.spin_kit);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_user_rm_fragment);
        emptyText = (TextView) rootView.findViewById(R.id.textView_user_rm_fragment);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.layout_cart_empty);
        // Tells RecyclerView that item changes do not change its own size, so it can skip
        // re-measuring itself when entries change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Reset so that a recreated view, for example after the pager destroyed and rebuilt the
        // page, can load again.
        loaded = false;
        // Replays the current visibility now that rootView and items exist: a page already visible
        // loads at once, and a hidden one waits for the pager's next setUserVisibleHint(true).
        setUserVisibleHint(getUserVisibleHint());
        return rootView;
    }

}
