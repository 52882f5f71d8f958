/*
 * Shows the signed-in user's reward-point history as a vertical list. onCreateView inflates the
 * layout, binds the loader, list and empty-state views, and, unless App.isRestricted() is true,
 * calls fetchRewardHistory. That method clears the shared items list and posts an encrypted
 * request. Its response callback flattens the nested JSON arrays into RewardItem objects, then
 * either shows the empty layout or attaches a new RewardPointAdapter. onCreateView must create
 * items before the fetch runs, because the fetch clears that list and the callback appends to it.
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

import adapters.RewardPointAdapter;
import adapters.RewardItem;

public class HistoryFragment extends Fragment {

    private RewardPointAdapter adapter;
    RecyclerView recyclerView;
    SpinKitView loader;
    LinearLayout emptyLayout;
    /**
     * Backing list for the adapter. It is created in onCreateView, cleared at the start of every
     * fetch and appended to only by the success callback.
     */
    private List<RewardItem> items;
    View rootView;
    FirebaseAuth auth;
    private TextView emptyText;




    /**
     * Returns at once after queuing the request; all view updates happen later in the response
     * callbacks. It needs a signed-in FirebaseAuth user, because the uid is read without a null
     * check.
     */
    private void fetchRewardHistory() {

        // Clear the items list
        items.clear();

        // Show loader
        loader.setVisibility(View.VISIBLE);

        // The request goes to the URL returned by Javaaescipher.decrypt(), the same call
        // ProfileFragment.sendRating uses.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

// Build JSON request
        JsonObject server_request = (JsonObject) new Gson().toJsonTree(new API());
        // The payload starts with whatever Gson serializes from a fresh API object, then gets the
        // method name, token and Firebase uid. The whole JSON string is encrypted with API.encrypt
        // and sent as the single form field "data".
        server_request.addProperty("method_name", "user_rewads_point");
        server_request.addProperty("x_auth_token", AuthTokenProvider.getToken());
        server_request.addProperty("firebase_id", auth.getCurrentUser().getUid());

// Add encrypted data
        params.put("data", API.encrypt(server_request.toString()));

// Send POST request
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
                // Error case
                loader.setVisibility(View.GONE);
                // On a transport or HTTP error the list stays empty after the earlier clear, and
                // only the empty layout is shown.
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // new String(byte[]) decodes the body with the platform default charset, both for
                // the log line and for parsing.
                Log.d("Responseg", new String(responseBody));
                String response = new String(responseBody);

                try {
                    // Parse the main JSON object and its 'ANDROID_REWARDS_APP' array
                    JSONObject mainResponse = new JSONObject(response);
                    // Expected shape is an object holding an "ANDROID_REWARDS_APP" array, and each
                    // element of that array holds a "user_rewads_point" array. Rewards from all
                    // outer elements are concatenated in order: outer elements with 3 and 2
                    // rewards yield 5 items.
                    JSONArray rewardsAppArray = mainResponse.getJSONArray("ANDROID_REWARDS_APP");

                    for (int i = 0; i < rewardsAppArray.length(); i++) {
                        JSONObject rewardsObject = rewardsAppArray.getJSONObject(i);
                        JSONArray rewardsArray = rewardsObject.getJSONArray("user_rewads_point");

                        // Iterate over each reward in 'user_rewads_point'
                        for (int j = 0; j < rewardsArray.length(); j++) {
                            JSONObject rewardObject = rewardsArray.getJSONObject(j);

                            // Extract required data from the nested JSON objects
                            String videoId = rewardObject.getString("video_id");
                            // getString throws JSONException when a key is missing. That aborts
                            // the whole parse into the catch block, so items added before the bad
                            // entry stay in the list but no adapter is attached.
                            String videoTitle = rewardObject.getString("video_title");
                            String videoThumbnail = rewardObject.getString("video_thumbnail");
                            String userId = rewardObject.getString("user_id");
                            String activityType = rewardObject.getString("activity_type");
                            // Points, date and time are kept as the raw strings the server sent;
                            // nothing is parsed or validated here.
                            String points = rewardObject.getString("points");
                            String date = rewardObject.getString("date");
                            String time = rewardObject.getString("time");

                            // Create a RewardItem and add it to your list (items)
                            RewardItem rewardItem = new RewardItem(videoId, videoTitle, videoThumbnail, userId, activityType, points, date, time);
                            items.add(rewardItem);
                        }
                    }

                    // Check if items list is empty and show/hide the relevant views
                    if (items.size() == 0) {
                        // With zero rewards only the empty layout is shown; emptyText keeps the
                        // visibility it has in the layout.
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.GONE);  // Hide empty text view
                        emptyLayout.setVisibility(View.GONE);  // Hide empty layout view
                        // A fresh adapter is built on every non-empty response instead of
                        // notifying an existing one, so the list always reflects exactly the last
                        // fetch.
                        adapter = new RewardPointAdapter(getActivity(), items);  // Set up adapter for RecyclerView
                        recyclerView.setAdapter(adapter);  // Attach adapter to RecyclerView
                    }

                    // Hide loader
                    loader.setVisibility(View.GONE);

                } catch (JSONException e) {
                    // Handle JSON parsing errors
                    e.printStackTrace();
                    loader.setVisibility(View.GONE);  // Hide loader on error
                    emptyLayout.setVisibility(View.VISIBLE);  // Show empty layout in case of error
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView =inflater.inflate(R.layout.frag_history,container,false);

        auth = FirebaseAuth.getInstance();

        items = new ArrayList<>();


        String x = auth.getCurrentUser().getUid().substring(auth.getCurrentUser().getUid().length() - 6);


        loader = rootView.findViewById(R.id.spin_kit);


        recyclerView = rootView.findViewById(R.id.recyclerView_user_rm_fragment);


        emptyText = rootView.findViewById(R.id.textView_user_rm_fragment);


        emptyLayout = rootView.findViewById(R.id.layout_cart_empty);


        // Tells RecyclerView that adapter content changes do not resize the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // When restricted, no request is sent: the loader keeps its layout-defined visibility and
        // the list stays empty.
        if (!App.isRestricted()) {
            fetchRewardHistory();
        }




        return  rootView;
    }
}
