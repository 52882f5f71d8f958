/*
 * Shows a screen of reward catalogue sections, each made of a title, a companion view, a shimmer
 * placeholder and a horizontal RecyclerView. Each section is filled from its own encrypted POST
 * request to one endpoint. onCreate checks connectivity and sends the user to NoInternet when
 * offline. Otherwise it binds the views and builds the item lists and adapters, then either starts
 * the load chain or, when App reports a VPN, shows a blocking dialog that signs the user out. The
 * loaders run strictly one after another, each started only from the previous one's success
 * handler. They share one request shape and one two-level JSON parse, differing only in
 * method_name, item type, list, adapter and section views.
 */
package com.renrivo.skweb.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import com.renrivo.skweb.Utils.AdManager;
import com.renrivo.skweb.Utils.AuthTokenProvider;
import com.renrivo.skweb.Utils.Javaaescipher;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.PaytmAdapter;
import adapters.PaytmItem;
import adapters.PubgItem;
import adapters.PaypalItem;
import adapters.FreeFireItem;
import adapters.LiteItem;
import adapters.LordsItem;
import adapters.LegendItem;
import adapters.UpiItem;
import adapters.PaypalAdapter;
import adapters.PubgAdapter;
import adapters.FreeFireAdapter;
import adapters.LiteAdapter;
import adapters.LordsAdapter;
import adapters.RewardListAdapter;
import adapters.AltRewardListAdapter;

/**
 * Every section keeps a fixed set of fields: a title TextView, a companion View, a
 * ShimmerFrameLayout, a RecyclerView, an adapter and an item list. A loader touches only its own
 * set, apart from the first loader, which also starts most shimmers.
 */
public class Payment extends AppCompatActivity {
    /**
     * Each title receives the "title" string of a response group, and is hidden when a group comes
     * back with no records.
     */
    private TextView paytmTitle;
    private TextView freeFireTitle;
    private TextView lordsTitle;
    private TextView pubgTitle;
    private TextView liteTitle;
    private TextView legendTitle;
    private TextView paypalTitle;
    /**
     * Each companion view is only ever hidden, when its section's response contains an empty
     * group. Nothing here makes it visible again.
     */
    private View paytmView;
    private View freeFireView;
    private View lordsView;
    private View pubgView;
    private View liteView;
    private View legendView;
    private View  paypalView;
    /**
     * A placeholder animation runs until the first record of its section arrives, or until an
     * empty group is seen. It then stops and is removed from layout with GONE.
     */
    private ShimmerFrameLayout paytmShimmer;
    private ShimmerFrameLayout paypalShimmer;
    private ShimmerFrameLayout pubgShimmer;
    private ShimmerFrameLayout freeFireShimmer;
    private ShimmerFrameLayout liteShimmer;
    private ShimmerFrameLayout lordsShimmer;
    private ShimmerFrameLayout legendShimmer;
    private ShimmerFrameLayout upiShimmer;
    RecyclerView paytmList, paypalList, pubgList, freeFireList, liteList, lordsList,legendList, upiList;
    /**
     * Each adapter is handed its item list once in onCreate. Loaders change that same list in
     * place (clear, add) and then call notifyDataSetChanged, so the list objects must never be
     * replaced.
     */
    private PaytmAdapter paytmAdapter;
    private PaypalAdapter paypalAdapter;
    private PubgAdapter pubgAdapter;
    private FreeFireAdapter freeFireAdapter;
    private LiteAdapter liteAdapter;
    private LordsAdapter lordsAdapter;
    private RewardListAdapter legendAdapter;
    private AltRewardListAdapter upiAdapter;
    /**
     * These lists are created in onCreate before the adapters that wrap them. They are cleared at
     * the start of every request and refilled only on a successful parse.
     */
    private List<PaytmItem> paytmItems;
    private List<PaypalItem> paypalItems;
    private List<PubgItem> pubgItems;
    private List<FreeFireItem> freeFireItems;
    private List<LiteItem> liteItems;
    private List<LordsItem> lordsItems;
    private List<LegendItem> legendItems;
    private List<UpiItem> upiItems;
    Context context;
    /**
     * Receives every back press through onBackPressed.
     */
    private AdManager exitHelper;
    /**
     * Read by every loader for the current user's uid, and used by the suspension dialog to sign
     * out.
     */
    FirebaseAuth auth;
    // a failed catalogue load is sent again at most three times
    int retries = 0;


    /**
     * Loads the first section with method_name "pay_list" and is the head of the load chain. On
     * success it starts loadPaypalList. On failure it sends itself again, subject to the retries
     * counter.
     */
    private void loadLordsList(){
        // Seven placeholders are started here at once, all except upiShimmer. Sections loaded
        // later in the chain therefore shimmer from the start and keep shimmering until their own
        // response is parsed.
        liteShimmer.startShimmer();
        paytmShimmer.startShimmer();
        paypalShimmer.startShimmer();
        pubgShimmer.startShimmer();
        freeFireShimmer.startShimmer();
        lordsShimmer.startShimmer();
        legendShimmer.startShimmer();
        // Clearing before the request means a resend after failure starts from an empty list
        // rather than adding the same records twice.
        paytmItems.clear();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Gson turns the fields of a new API instance into a JSON object. The cast holds because a
        // class instance serialises to an object, and the five properties below are added to it.
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());
        jsonRequest.addProperty("method_name", "pay_list");
        // geo and country are both set from the same App country code.
        jsonRequest.addProperty("geo", App.getInstance().getCountryCode());
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addProperty("country", App.getInstance().getCountryCode());
        // A Firebase user must already be signed in: getCurrentUser() returns null otherwise, and
        // getUid() would then throw before any request is sent.
        jsonRequest.addProperty("firebase_id", auth.getCurrentUser().getUid());
        // The whole request travels as one encrypted form field named "data". The endpoint address
        // comes from Javaaescipher.decrypt().
        params.put("data", API.encrypt(jsonRequest.toString()));
        // The handler callbacks below change views and adapter lists directly, so they rely on
        // being delivered on the thread that started the request, here the main thread.
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                // With a VPN detected, or after three retries, the retry stops and the section stays
                // in its loading state; no dialog is shown from here.
                if (!App.isVpnConnected() && retries++ < 3) {
                    // Trace: retries is 0, so 0<3 resends and makes it 1; then 1 resends (2) and 2
                    // resends (3); at 3 the test fails. With a VPN reported, the && stops the test
                    // before retries++ runs, so the counter is left unchanged.
                    loadLordsList();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // The raw body is logged under tag LIST_Pay before parsing. Every loader uses the
                // same tag.
                Log.d("LIST_Pay",new String(responseBody));
                String response = new String(responseBody);

                try{
                    // Expected shape: an object whose "ANDROID_REWARDS_APP" array holds groups.
                    // Each group has "title", "total_point" and an "articals_rec" array of
                    // records. A missing key raises JSONException.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("ANDROID_REWARDS_APP");
                    for (int i=0; i<jsonArray.length(); i++){

                        JSONObject jsonO = jsonArray.getJSONObject(i);
                        // Records are read per group. All groups in the response feed the same
                        // single list.
                        JSONArray jsonA = jsonO.getJSONArray("articals_rec");


                        for (int j = 0; j < jsonA.length(); j++) {

                            JSONObject jsonObject = jsonA.getJSONObject(j);
                            // The group's total_point and title are read again for every record,
                            // so each item carries its own group's total.
                            String totalPoint = jsonO.getString("total_point");
                            String groupTitle = jsonO.getString("title");
                            String title = jsonObject.getString("video_title");
                            String image = jsonObject.getString("video_thumbnail");
                            String subTitle = jsonObject.getString("user_id");
                            String method = jsonObject.getString("activity_type");
                            String point = jsonObject.getString("points");
                            String hint = jsonObject.getString("date");
                            String time = jsonObject.getString("time");

                            // The argument order is total_point, video_title, video_thumbnail,
                            // user_id, activity_type, points, date, time. A field added to the
                            // item class needs a matching read above.
                            PaytmItem offers = new PaytmItem(totalPoint,title,image,subTitle,method,point, hint, time);
                            paytmItems.add(offers);
                            // This runs for every record, but only the first call changes
                            // anything. A group with zero records never reaches this code, which
                            // is why the empty case is handled separately below.
                            paytmShimmer.stopShimmer();
                            paytmShimmer.setVisibility(View.GONE);
                            // With several groups the title ends up with the last non-empty
                            // group's title. Example: group A with 2 records and group B with 1
                            // record shows B's title over 3 items.
                            paytmTitle.setText(groupTitle);
                            paytmList.setVisibility(View.VISIBLE);

                       }
                        // An empty group hides the title and companion view and stops the
                        // placeholder. Example: with A (2 records) and then B (0 records), A's
                        // items are added and the list is visible, but B's pass sets the title and
                        // view to GONE.
                        if (jsonA.length()==0){
                          paytmTitle.setVisibility(View.GONE);
                          paytmView.setVisibility(View.GONE);
                            paytmShimmer.stopShimmer();
                            paytmShimmer.setVisibility(View.GONE);
                        }
                    }

                    // The adapter is told of the changes once, after every group has been read.
                    paytmAdapter.notifyDataSetChanged();

                    // The next loader is started only while no VPN is reported, so a VPN seen here
                    // ends the chain with the later sections still shimmering.
                    if (!App.isVpnConnected()) {
                        loadPaypalList();
                    }
                }catch (JSONException err){
                    err.printStackTrace();
                }
            }
        });
    }


    /**
     * Second loader, with method_name "pay_list1". It is reached only from loadLordsList's success
     * handler and starts loadPubgList when it succeeds.
     */
    private void loadPaypalList(){
        // The placeholder was already started by loadLordsList. Starting it again while it runs
        // just keeps it running.
        paypalShimmer.startShimmer();
        paypalItems.clear();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());
        // Apart from the order of properties, the request matches the first loader's. Only
        // method_name differs.
        jsonRequest.addProperty("method_name", "pay_list1");
        jsonRequest.addProperty("geo", App.getInstance().getCountryCode());
        jsonRequest.addProperty("firebase_id", auth.getCurrentUser().getUid());
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addProperty("country", App.getInstance().getCountryCode());
        params.put("data", API.encrypt(jsonRequest.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                // Each failure resends this request while no VPN is reported. Unlike
                // loadLordsList, no count is kept here.
                if (!App.isVpnConnected()) {
                    loadPaypalList();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.d("LIST_Pay",new String(responseBody));
                String response = new String(responseBody);

                try{
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("ANDROID_REWARDS_APP");
                    for (int i=0; i<jsonArray.length(); i++){

                        JSONObject jsonO = jsonArray.getJSONObject(i);
                        JSONArray jsonA = jsonO.getJSONArray("articals_rec");


                        for (int j = 0; j < jsonA.length(); j++) {

                            JSONObject jsonObject = jsonA.getJSONObject(j);
                            String totalPoint = jsonO.getString("total_point");
                            String groupTitle = jsonO.getString("title");
                            String title = jsonObject.getString("video_title");
                            String image = jsonObject.getString("video_thumbnail");
                            String subTitle = jsonObject.getString("user_id");
                            String method = jsonObject.getString("activity_type");
                            String point = jsonObject.getString("points");
                            String hint = jsonObject.getString("date");
                            String time = jsonObject.getString("time");

                            // Same field mapping as the first loader, into the item type for this
                            // section.
                            PaypalItem offers = new PaypalItem(totalPoint,title,image,subTitle,method,point, hint, time);
                            paypalItems.add(offers);

                            paypalShimmer.stopShimmer();
                            paypalShimmer.setVisibility(View.GONE);
                            // With several groups, the last non-empty group's title is the one
                            // left showing.
                            paypalTitle.setText(groupTitle);
                            paypalList.setVisibility(View.VISIBLE);

                       }
                        // Same empty-group rule: the title and companion view are hidden and the
                        // placeholder is stopped and removed.
                        if (jsonA.length()==0){
                          paypalTitle.setVisibility(View.GONE);
                          paypalView.setVisibility(View.GONE);
                            paypalShimmer.stopShimmer();
                            paypalShimmer.setVisibility(View.GONE);
                        }
                    }

                    // A single notify after all groups, as in the first loader.
                    paypalAdapter.notifyDataSetChanged();

                    // The chain continues to loadPubgList only without a VPN.
                    if (!App.isVpnConnected()) {
                        loadPubgList();
                    }
                }catch (JSONException err){
                    err.printStackTrace();
                }
            }
        });
    }


    /**
     * Third loader, with method_name "pubg". It starts no placeholder of its own and relies on the
     * one loadLordsList started. On success it goes to loadLegendList, not to the next method in
     * file order.
     */
    private void loadPubgList(){

        // Cleared before sending, so a resend after failure does not duplicate records.
        pubgItems.clear();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());
        jsonRequest.addProperty("method_name", "pubg");
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addProperty("geo", App.getInstance().getCountryCode());
        jsonRequest.addProperty("firebase_id", auth.getCurrentUser().getUid());
        jsonRequest.addProperty("country", App.getInstance().getCountryCode());
        params.put("data", API.encrypt(jsonRequest.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // This handler resends whenever App reports no VPN, with no limit kept here. A VPN
                // simply leaves the section in its loading state.
                if (!App.isVpnConnected()) {
                    loadPubgList();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.d("LIST_Pay",new String(responseBody));
                String response = new String(responseBody);

                try{
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("ANDROID_REWARDS_APP");
                    for (int i=0; i<jsonArray.length(); i++){

                        JSONObject jsonO = jsonArray.getJSONObject(i);
                        JSONArray jsonA = jsonO.getJSONArray("articals_rec");


                        for (int j = 0; j < jsonA.length(); j++) {

                            JSONObject jsonObject = jsonA.getJSONObject(j);
                            String totalPoint = jsonO.getString("total_point");
                            String groupTitle = jsonO.getString("title");
                            String title = jsonObject.getString("video_title");
                            String image = jsonObject.getString("video_thumbnail");
                            String subTitle = jsonObject.getString("user_id");
                            String method = jsonObject.getString("activity_type");
                            String point = jsonObject.getString("points");
                            String hint = jsonObject.getString("date");
                            String time = jsonObject.getString("time");

                            // Records become items for this section, and each item keeps its
                            // group's total_point and title-independent record fields.
                            PubgItem offers = new PubgItem(totalPoint,title,image,subTitle,method,point, hint, time);
                            pubgItems.add(offers);

                            pubgShimmer.stopShimmer();
                            pubgShimmer.setVisibility(View.GONE);
                            pubgTitle.setText(groupTitle);
                            pubgList.setVisibility(View.VISIBLE);

                       }
                        if (jsonA.length()==0){
                          pubgTitle.setVisibility(View.GONE);
                          pubgView.setVisibility(View.GONE);
                            pubgShimmer.stopShimmer();
                            pubgShimmer.setVisibility(View.GONE);
                        }
                    }

                    // The adapter is told of all added items at once, after the group loop ends.
                    pubgAdapter.notifyDataSetChanged();

                    // The fourth step of the chain is the "pay_list0" request in loadLegendList.
                    if (!App.isVpnConnected()) {
                        loadLegendList();
                    }
                }catch (JSONException err){
                    err.printStackTrace();
                }
            }
        });
    }

    /**
     * Fifth loader, with method_name "free", reached from loadLegendList's success handler. On
     * success it starts loadLiteList.
     */
    private void loadFreeFireList(){

        freeFireItems.clear();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());
        // The request differs from the other loaders only in this method_name.
        jsonRequest.addProperty("method_name", "free");
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addProperty("geo", App.getInstance().getCountryCode());
        jsonRequest.addProperty("firebase_id", auth.getCurrentUser().getUid());
        jsonRequest.addProperty("country", App.getInstance().getCountryCode());
        params.put("data", API.encrypt(jsonRequest.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                // Resent on each failure while no VPN is reported. Only the first loader counts
                // its attempts.
                if (!App.isVpnConnected()) {
                    loadFreeFireList();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.d("LIST_Pay",new String(responseBody));
                String response = new String(responseBody);

                try{
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("ANDROID_REWARDS_APP");
                    for (int i=0; i<jsonArray.length(); i++){

                        JSONObject jsonO = jsonArray.getJSONObject(i);
                        JSONArray jsonA = jsonO.getJSONArray("articals_rec");


                        for (int j = 0; j < jsonA.length(); j++) {

                            JSONObject jsonObject = jsonA.getJSONObject(j);
                            String totalPoint = jsonO.getString("total_point");
                            String groupTitle = jsonO.getString("title");
                            String title = jsonObject.getString("video_title");
                            String image = jsonObject.getString("video_thumbnail");
                            String subTitle = jsonObject.getString("user_id");
                            String method = jsonObject.getString("activity_type");
                            String point = jsonObject.getString("points");
                            String hint = jsonObject.getString("date");
                            String time = jsonObject.getString("time");

                            // Items are built in the same argument order as the other loaders, so
                            // the adapters all read the same field layout.
                            FreeFireItem offers = new FreeFireItem(totalPoint,title,image,subTitle,method,point, hint, time);
                            freeFireItems.add(offers);

                            freeFireShimmer.stopShimmer();
                            freeFireShimmer.setVisibility(View.GONE);
                            // With several non-empty groups, the title ends up with the last one's
                            // "title".
                            freeFireTitle.setText(groupTitle);
                            freeFireList.setVisibility(View.VISIBLE);

                       }
                        // A group with no records hides this section's title and companion view,
                        // even when earlier groups added items.
                        if (jsonA.length()==0){
                           freeFireTitle.setVisibility(View.GONE);
                           freeFireView.setVisibility(View.GONE);
                            freeFireShimmer.stopShimmer();
                            freeFireShimmer.setVisibility(View.GONE);
                        }
                    }

                    // A single refresh after parsing, so the list redraws once per response.
                    freeFireAdapter.notifyDataSetChanged();

                    // The chain moves on to the "free_lite" request.
                    if (!App.isVpnConnected()) {
                        loadLiteList();
                    }
                }catch (JSONException err){
                    err.printStackTrace();
                }
            }
        });
    }

    /**
     * Sixth loader, with method_name "free_lite". On success it starts loadLordsOffers, the last
     * step.
     */
    private void loadLiteList(){

        liteItems.clear();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());
        // This value selects the catalogue the server returns. The rest of the request is shared
        // with the other loaders.
        jsonRequest.addProperty("method_name", "free_lite");
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addProperty("geo", App.getInstance().getCountryCode());
        jsonRequest.addProperty("firebase_id", auth.getCurrentUser().getUid());
        jsonRequest.addProperty("country", App.getInstance().getCountryCode());
        params.put("data", API.encrypt(jsonRequest.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                // Resends while no VPN is reported. When a VPN is reported, both this section and
                // the last one stay in their loading state.
                if (!App.isVpnConnected()) {
                    loadLiteList();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.d("LIST_Pay",new String(responseBody));
                String response = new String(responseBody);

                try{
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("ANDROID_REWARDS_APP");
                    for (int i=0; i<jsonArray.length(); i++){

                        JSONObject jsonO = jsonArray.getJSONObject(i);
                        JSONArray jsonA = jsonO.getJSONArray("articals_rec");


                        for (int j = 0; j < jsonA.length(); j++) {

                            JSONObject jsonObject = jsonA.getJSONObject(j);
                            String totalPoint = jsonO.getString("total_point");
                            String groupTitle = jsonO.getString("title");
                            String title = jsonObject.getString("video_title");
                            String image = jsonObject.getString("video_thumbnail");
                            String subTitle = jsonObject.getString("user_id");
                            String method = jsonObject.getString("activity_type");
                            String point = jsonObject.getString("points");
                            String hint = jsonObject.getString("date");
                            String time = jsonObject.getString("time");

                            // Each record is turned into one item, and the group's total_point is
                            // repeated on every item.
                            LiteItem offers = new LiteItem(totalPoint,title,image,subTitle,method,point, hint, time);
                            liteItems.add(offers);

                            liteShimmer.stopShimmer();
                            liteShimmer.setVisibility(View.GONE);
                            liteTitle.setText(groupTitle);
                            liteList.setVisibility(View.VISIBLE);

                       }
                        // The empty-group branch is the only place this section's title and
                        // companion view are hidden.
                        if (jsonA.length()==0){
                          liteTitle.setVisibility(View.GONE);
                          liteView.setVisibility(View.GONE);
                            liteShimmer.stopShimmer();
                            liteShimmer.setVisibility(View.GONE);
                        }
                    }

                    // The adapter is refreshed once the list holds every group's records.
                    liteAdapter.notifyDataSetChanged();

                    if (!App.isVpnConnected()) {
                        // Starts the final loader only without a VPN.
                        loadLordsOffers();
                    }
                }catch (JSONException err){
                    err.printStackTrace();
                }
            }
        });
    }

    /**
     * Last loader, with method_name "lords". Its success handler starts nothing further, so the
     * chain ends here.
     */
    private void loadLordsOffers(){

        lordsItems.clear();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());
        // The only difference from the other requests is this method_name.
        jsonRequest.addProperty("method_name", "lords");
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addProperty("geo", App.getInstance().getCountryCode());
        jsonRequest.addProperty("firebase_id", auth.getCurrentUser().getUid());
        jsonRequest.addProperty("country", App.getInstance().getCountryCode());
        params.put("data", API.encrypt(jsonRequest.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Resends on every failure while no VPN is reported, with no attempt count.
                if (!App.isVpnConnected()) {
                    loadLordsOffers();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.d("LIST_Pay",new String(responseBody));
                String response = new String(responseBody);

                try{
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("ANDROID_REWARDS_APP");
                    for (int i=0; i<jsonArray.length(); i++){

                        JSONObject jsonO = jsonArray.getJSONObject(i);
                        JSONArray jsonA = jsonO.getJSONArray("articals_rec");


                        for (int j = 0; j < jsonA.length(); j++) {

                            JSONObject jsonObject = jsonA.getJSONObject(j);
                            String totalPoint = jsonO.getString("total_point");
                            String groupTitle = jsonO.getString("title");
                            String title = jsonObject.getString("video_title");
                            String image = jsonObject.getString("video_thumbnail");
                            String subTitle = jsonObject.getString("user_id");
                            String method = jsonObject.getString("activity_type");
                            String point = jsonObject.getString("points");
                            String hint = jsonObject.getString("date");
                            String time = jsonObject.getString("time");

                            // Same mapping as every other loader: group total_point first, then
                            // the seven record fields in order.
                            LordsItem offers = new LordsItem(totalPoint,title,image,subTitle,method,point, hint, time);
                            lordsItems.add(offers);

                            lordsShimmer.stopShimmer();
                            lordsShimmer.setVisibility(View.GONE);
                            lordsTitle.setText(groupTitle);
                            lordsList.setVisibility(View.VISIBLE);

                       }
                        // If every group is empty, the list stays hidden, because
                        // setVisibility(VISIBLE) is only reached from inside the record loop.
                        if (jsonA.length()==0){

                          lordsTitle.setVisibility(View.GONE);
                          lordsView.setVisibility(View.GONE);
                          lordsShimmer.stopShimmer();
                          lordsShimmer.setVisibility(View.GONE);
                        }
                    }
                    // This refresh is the last UI work of the whole load chain.
                    lordsAdapter.notifyDataSetChanged();
                }catch (JSONException err){
                    err.printStackTrace();
                }
            }
        });
    }


    /**
     * Checks connectivity once, before any view is bound. It is called only from onCreate.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo() returns null when no network is active, so both the null case and
        // a network that is present but not connected count as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Fourth loader, with method_name "pay_list0", reached from loadPubgList. On success it starts
     * loadFreeFireList, so the file order differs from the run order.
     */
    private void loadLegendList() {

        // Cleared before each send, so a resend after failure rebuilds the list from scratch.
        legendItems.clear();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());
        jsonRequest.addProperty("method_name", "pay_list0");
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addProperty("geo", App.getInstance().getCountryCode());
        jsonRequest.addProperty("country", App.getInstance().getCountryCode());
        jsonRequest.addProperty("firebase_id", auth.getCurrentUser().getUid());
        params.put("data", API.encrypt(jsonRequest.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (!App.isVpnConnected()) {
                    // Resends while no VPN is reported. Repeated failures keep sending new
                    // requests.
                    loadLegendList();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                Log.d("LIST_Pay",new String(responseBody));
                String response = new String(responseBody);

                try{
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("ANDROID_REWARDS_APP");
                    for (int i=0; i<jsonArray.length(); i++){

                        JSONObject jsonO = jsonArray.getJSONObject(i);
                        JSONArray jsonA = jsonO.getJSONArray("articals_rec");


                        for (int j = 0; j < jsonA.length(); j++) {

                            JSONObject jsonObject = jsonA.getJSONObject(j);
                            String totalPoint = jsonO.getString("total_point");
                            String groupTitle = jsonO.getString("title");
                            String title = jsonObject.getString("video_title");
                            String image = jsonObject.getString("video_thumbnail");
                            String subTitle = jsonObject.getString("user_id");
                            String method = jsonObject.getString("activity_type");
                            String point = jsonObject.getString("points");
                            String hint = jsonObject.getString("date");
                            String time = jsonObject.getString("time");

                            // Records become items for the section whose adapter is a
                            // RewardListAdapter.
                            LegendItem offers = new LegendItem(totalPoint,title,image,subTitle,method,point, hint, time);
                            legendItems.add(offers);

                            legendShimmer.stopShimmer();
                            legendShimmer.setVisibility(View.GONE);
                            legendTitle.setText(groupTitle);
                            legendList.setVisibility(View.VISIBLE);

                       }
                        // An empty group hides this section's title and companion view and removes
                        // its placeholder.
                        if (jsonA.length()==0){

                          legendTitle.setVisibility(View.GONE);
                          legendView.setVisibility(View.GONE);
                          legendShimmer.stopShimmer();
                          legendShimmer.setVisibility(View.GONE);
                        }
                    }
                    // A single notify after all groups are read.
                    legendAdapter.notifyDataSetChanged();

                    if (!App.isVpnConnected()) {
                        // The chain continues to the "free" request.
                        loadFreeFireList();
                    }
                }catch (JSONException err){
                    err.printStackTrace();
                }
            }
        });
    }


    /**
     * super.onBackPressed() is not called, so whether the screen closes is left entirely to
     * AdManager.showAdByProvider.
     */
    @Override
    public void onBackPressed() {
        exitHelper.showAdByProvider("yes");
    }


    /**
     * Sends a view click through the same path as the system back key.
     */
    public void onClickBackItem(View view) {
        onBackPressed();
    }

    /**
     * The steps must run in this order: layout, connectivity check, auth, view binding, lists,
     * adapters, then the first request. The loaders use every field set up here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the connectivity check, so the offline branch briefly has a
        // layout that is never bound.
        setContentView(R.layout.activity_payment);

        // finish() only schedules the close, so onCreate stops here.
        if (!isNetworkAvailable()){
            // When offline, NoInternet is opened and this activity closes without binding views or
            // sending requests.
            startActivity(new Intent(Payment.this, NoInternet.class));
            finish();
            return;
        }
        // Must be set before any loader runs, since each request reads auth.getCurrentUser().
        auth = FirebaseAuth.getInstance();

        // Each section's title, companion view, placeholder and list are looked up by id. A wrong
        // id leaves a null field that a loader will dereference.
        paytmTitle = findViewById(R.id.paytm);
        freeFireTitle = findViewById(R.id.freefire);
        legendTitle = findViewById(R.id.legend);
        lordsTitle = findViewById(R.id.lord);
        pubgTitle = findViewById(R.id.pubg);
        liteTitle = findViewById(R.id.lite);
        paypalTitle = findViewById(R.id.paypal);
        paytmView = findViewById(R.id.paytm_v);
        freeFireView = findViewById(R.id.freefire_v);
        legendView = findViewById(R.id.legend_v);
        lordsView = findViewById(R.id.lord_v);
        pubgView = findViewById(R.id.pubg_v);
        liteView = findViewById(R.id.lite_v);
        paypalView = findViewById(R.id.paypal_v);
        legendShimmer = findViewById(R.id.shimmer_view_container0);
        paytmShimmer = findViewById(R.id.shimmer_view_container);
        paypalShimmer = findViewById(R.id.shimmer_view_container2);
        pubgShimmer = findViewById(R.id.shimmer_view_container3);
        freeFireShimmer = findViewById(R.id.shimmer_view_container4);
        liteShimmer = findViewById(R.id.shimmer_view_container5);
        lordsShimmer = findViewById(R.id.shimmer_view_container6);
        upiShimmer = findViewById(R.id.shimmer_view_container_upi);
        paytmList = findViewById(R.id.offers_list);
        legendList = findViewById(R.id.offers_list7);
        paypalList = findViewById(R.id.offers_list2);
        pubgList = findViewById(R.id.offers_list3);
        freeFireList = findViewById(R.id.offers_list4);
        liteList = findViewById(R.id.offers_list5);
        lordsList = findViewById(R.id.offers_list6);
        upiList = findViewById(R.id.upi);
        // Built with this activity as its argument and used only by onBackPressed.
        exitHelper = new AdManager(Payment.this);




        // The lists must exist before the adapters below are built around them.
        paytmItems = new ArrayList<>();
        paypalItems = new ArrayList<>();
        pubgItems = new ArrayList<>();
        freeFireItems = new ArrayList<>();
        liteItems = new ArrayList<>();
        lordsItems = new ArrayList<>();
        legendItems = new ArrayList<>();
        upiItems = new ArrayList<>();

        // The first two adapters also take the context field as a third argument, and the rest
        // take only the activity and the list.
        paytmAdapter = new PaytmAdapter(Payment.this, paytmItems,context);
        paypalAdapter = new PaypalAdapter (Payment.this, paypalItems, context);
        pubgAdapter = new PubgAdapter (Payment.this, pubgItems);
        freeFireAdapter = new FreeFireAdapter (Payment.this, freeFireItems);
        liteAdapter = new LiteAdapter (Payment.this, liteItems);
        lordsAdapter = new LordsAdapter (Payment.this, lordsItems);
        legendAdapter = new RewardListAdapter (Payment.this, legendItems);
        upiAdapter = new AltRewardListAdapter (Payment.this, upiItems);


        // Every section list scrolls horizontally, and each gets its own LinearLayoutManager,
        // because a layout manager cannot be shared between RecyclerViews.
        final LinearLayoutManager legendLayoutManager = new LinearLayoutManager(Payment.this, RecyclerView.HORIZONTAL, false);
        legendList.setLayoutManager(legendLayoutManager);
        legendList.setItemAnimator(new DefaultItemAnimator());
        legendList.setAdapter(legendAdapter);

        final LinearLayoutManager upiLayoutManager = new LinearLayoutManager(Payment.this, RecyclerView.HORIZONTAL, false);
        upiList.setLayoutManager(upiLayoutManager);
        upiList.setItemAnimator(new DefaultItemAnimator());
        upiList.setAdapter(upiAdapter);

        // Same horizontal setup for the section filled by the first loader.
        final LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(Payment.this, RecyclerView.HORIZONTAL, false);
        paytmList.setLayoutManager(linearLayoutManager1);
        paytmList.setItemAnimator(new DefaultItemAnimator());
        paytmList.setAdapter(paytmAdapter);

        final LinearLayoutManager linearLayoutManager0 = new LinearLayoutManager (Payment.this, RecyclerView.HORIZONTAL, false);
        paypalList.setLayoutManager(linearLayoutManager0);
        paypalList.setItemAnimator(new DefaultItemAnimator());
        paypalList.setAdapter(paypalAdapter);

        final LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager (Payment.this, RecyclerView.HORIZONTAL, false);
        pubgList.setLayoutManager(linearLayoutManager2);
        pubgList.setItemAnimator(new DefaultItemAnimator());
        pubgList.setAdapter(pubgAdapter);

        final LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager (Payment.this, RecyclerView.HORIZONTAL, false);
        freeFireList.setLayoutManager(linearLayoutManager3);
        freeFireList.setItemAnimator(new DefaultItemAnimator());
        freeFireList.setAdapter(freeFireAdapter);

        final LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager (Payment.this, RecyclerView.HORIZONTAL, false);
        liteList.setLayoutManager(linearLayoutManager4);
        liteList.setItemAnimator(new DefaultItemAnimator());
        liteList.setAdapter(liteAdapter);

        final LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager (Payment.this, RecyclerView.HORIZONTAL, false);
        lordsList.setLayoutManager(linearLayoutManager5);
        lordsList.setItemAnimator(new DefaultItemAnimator());
        lordsList.setAdapter(lordsAdapter);


        // The lists load one after another; each successful request starts the next one.
        if (!App.isVpnConnected()) {
            // One call starts the whole chain. Each later section loads only after the one before
            // it has parsed successfully.
            loadLordsList();
        }


        // The VPN check runs again here. When a VPN is reported, no request has been sent and the
        // dialog takes over the screen.
        if (App.isVpnConnected()) {
            showSuspendedDialog();
        }

    }

    /**
     * Shows a warning dialog that can only be closed through its confirm button. Confirming signs
     * the user out and closes this activity.
     */
    public void showSuspendedDialog() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Your account suspend!");
        pDialog.setContentText("Using VPN/Proxy may block your account, Turn off VPN/Proxy.\").");
        pDialog.setConfirmText(getString(R.string.ok));
        // Because the dialog cannot be cancelled, the back key and touches outside it do not close
        // it, so confirming is the only way out.
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // Order of steps: the dialog is closed, then auth.signOut() is called, then the activity
                // finishes, so confirming always ends this screen.
                sweetAlertDialog.dismiss();
                 // auth is set in onCreate before this dialog can be shown, so it is never null at
                 // this point.
                 auth.signOut();
                finish();
            }
        }).show();
    }
}
