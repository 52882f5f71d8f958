/*
 * Shows a list of games fetched from a server in a swipe-refreshable recycler. Loading starts once
 * the page is both visible and has a view, either from setUserVisibleHint or from onCreateView,
 * and again after a pull to refresh; each of these paths skips the request while App.isBlocked()
 * is true. loadGames shows the shimmer placeholders and sends one encoded POST. Its callbacks then
 * either fill the shared items list and set a new adapter, or turn refresh back on so a pull can
 * load again. The items list, the retry counter and the refresh switch are shared between these
 * callbacks and the UI methods.
 */
package app.home.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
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

import adapters.GameItem;
import adapters.GameListAdapter;

public class GameFragment extends Fragment {

    View rootView;
    private ShimmerFrameLayout topShimmer,bottomShimmer;
    RecyclerView recyclerView;
    /**
     * Cleared at the start of each load and filled by the response parser; every adapter made here
     * is given this same list.
     */
    private List<GameItem> items;
    private GameListAdapter adapter;
    ProgressDialog progressDialog;
    FirebaseAuth auth;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout contentLayout;
    /**
     * Set after the first visible-page attempt even when loading was blocked, so this path never
     * tries again until the page's view is made again.
     */
    boolean loaded=false;
    // a failed load is sent again at most three times while the page lives
    int retries=0;

    // loads the games once, the first time the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // the pager may mark the page shown before its view exists; the view then loads it once made
        if(isVisibleToUser  && !loaded && rootView != null){
            if(!App.isBlocked()) {
                loadGames();
            }
            loaded=true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.frag_game, container, false);
        auth =FirebaseAuth.getInstance();

        setHasOptionsMenu(true);
        progressDialog= new ProgressDialog(getActivity());
        progressDialog.setMessage("loading....");
        progressDialog.setCancelable(false);
        topShimmer = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmer_view_container);
        bottomShimmer = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmer_view_container2);
        swipeRefresh=rootView.findViewById(R.id.pullToRefresh);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.all);


        // Each new view gets a fresh list, but the retry counter is not reset here, so retries
        // used while an earlier view existed still count against the limit.
        items =new ArrayList<>();


        recyclerView = (RecyclerView) rootView.findViewById(R.id.offers_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Refresh stays off until a request fails, returns at least one game or cannot be parsed.
        // An empty response leaves it off.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                     // The reload runs one second after the pull, through a Handler on the looper
                     // of the thread that calls onRefresh. Refresh is then switched off again, and
                     // only a callback of the new request turns it back on, so a reload skipped
                     // while blocked leaves refresh off.
                     new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!App.isBlocked()) {
                                loadGames();
                            }
                            swipeRefresh.setRefreshing(false);
                            swipeRefresh.setEnabled(false);
                        }
                    }, 1000);

            }
        });

        // Resetting loaded and replaying the current visibility hint lets a page that is already
        // visible load as soon as its new view exists.
        loaded=false;
        setUserVisibleHint(getUserVisibleHint());
        return rootView;
    }

    /**
     * Needs the views and the list set up in onCreateView and a signed-in Firebase user, since the
     * result of getCurrentUser() is used without a null check.
     */
    private void loadGames() {


        topShimmer.startShimmer();
        bottomShimmer.startShimmer();
        topShimmer.setVisibility(View.VISIBLE);
        bottomShimmer.setVisibility(View.VISIBLE);
        // Emptying the list first makes each response replace the previous games rather than add
        // to them.
        items.clear();


        contentLayout.setVisibility(View.GONE);

        TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // ISO country code of the registered network as the phone reports it; this is an empty
        // string when no network is registered.
        String networkCountry = tm.getNetworkCountryIso();

        AsyncHttpClient client=new AsyncHttpClient();
        RequestParams params=new RequestParams();
        // The request body starts as the Gson tree of a new API object, then gets the method name,
        // auth token, Firebase user id and country. The whole JSON text goes through API.encode
        // and is sent as the single form field data.
        JsonObject request = (JsonObject) new Gson().toJsonTree(new API());
        request.addProperty("method_name", "game");
        request.addProperty("x_auth_token", AuthTokenProvider.getToken());
        request.addProperty("firebase_id", auth.getCurrentUser().getUid());
        request.addProperty("country",networkCountry);
        params.put("data", API.encode(request.toString()));
        client.post(Javaaescipher.decrypt(),params, new AsyncHttpResponseHandler() {

            // retries the request on a failure, up to three times, unless loading is blocked
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The && stops before the increment while blocked, so the counter only moves on
                // real retries. The post-increment compares before counting: values 0, 1 and 2
                // pass and become 1, 2 and 3, and the next failure sees 3 and stops.
                if(!App.isBlocked() && retries++ < 3) {
                    loadGames();
                }
                // Refresh is enabled on every failure, including one that has just started an
                // automatic retry.
                swipeRefresh.setEnabled(true);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.d("Responsev", new String(responseBody));
                String response=new String(responseBody);

                try{
                    JSONObject jsonObjectroot=new JSONObject(response);

                    // Expected shape: a root object whose ANDROID_REWARDS_APP array holds objects,
                    // each with an articals_rec array of game records. Records from all outer
                    // entries are flattened into one list, in order.
                    JSONArray jsonArray=jsonObjectroot.getJSONArray("ANDROID_REWARDS_APP");



                    for (int i=0;i<jsonArray.length();i++)
                    {


                        JSONObject jsonObject=jsonArray.getJSONObject(i);

                        JSONArray jsonArray1= jsonObject.getJSONArray("articals_rec");


                        for (int j=0;j<jsonArray1.length();j++) {

                            JSONObject jsonObject1= jsonArray1.getJSONObject(j);

                            // getString throws JSONException for any missing key, which ends
                            // parsing of the whole response at that record; records added before
                            // it stay in items.
                            String video_id = jsonObject1.getString("video_id");
                            String video_title = jsonObject1.getString("video_title");
                            String video_thumbnail = jsonObject1.getString("video_thumbnail");
                            String user_id = jsonObject1.getString("user_id");
                            String activity_type = jsonObject1.getString("activity_type");
                            String points = jsonObject1.getString("points");
                            String date = jsonObject1.getString("date");
                            String time = jsonObject1.getString("time");
                            String prize = jsonObject1.getString("prize");
                            String winners = jsonObject1.getString("winners");
                            String tomorrow = jsonObject1.getString("tomorrow");
                            String about = jsonObject1.getString("about");
                            String game_type = jsonObject1.getString("game_type");
                            String game_id = jsonObject1.getString("game_id");
                            String played = jsonObject1.getString("played");
                            String bg_img = jsonObject1.getString("bg_img");
                            String tr = jsonObject1.getString("tr");

                            // the flag is read but not used
                            boolean trans=false;
                            if(tr.equals("1"))
                            {
                             trans=true;
                            }
                            else
                            {
                             trans=false;
                            }

                            // GameItem gets sixteen values, and tr is not among them.
                            items.add(new GameItem(video_id, video_title,  video_thumbnail,  user_id, activity_type,  points, date,  time,
                            winners, prize, tomorrow, about, game_type, game_id,played,bg_img));
                        }

                    }


                    // Both branches stop and hide the shimmers and show the content. Only a
                    // non-empty list gets a new adapter, so with zero games the recycler keeps
                    // whatever adapter it already had.
                    if(items.size() == 0)
                    {
                        topShimmer.stopShimmer();
                        bottomShimmer.stopShimmer();
                        topShimmer.setVisibility(View.GONE);
                        bottomShimmer.setVisibility(View.GONE);

                        contentLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        topShimmer.stopShimmer();
                        bottomShimmer.stopShimmer();
                        topShimmer.setVisibility(View.GONE);
                        bottomShimmer.setVisibility(View.GONE);

                        contentLayout.setVisibility(View.VISIBLE);
                        // Each successful non-empty load builds a new adapter instead of notifying
                        // the existing one.
                        adapter = new GameListAdapter(getActivity(), items,getContext());
                        recyclerView.setAdapter(adapter);
                        swipeRefresh.setEnabled(true);
                    }



                }catch (JSONException e)
                {
                    // After a parse error the shimmers keep running and the content stays hidden;
                    // refresh is enabled so that a pull loads again.
                    e.printStackTrace();
                    swipeRefresh.setEnabled(true);

                }


            }
        });
    }

}
