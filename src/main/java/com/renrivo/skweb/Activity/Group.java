/*
 * Lists the referral rewards tied to the signed-in user. onCreate builds a refer code from the
 * Firebase uid and sets up the RecyclerView. If no network is active it opens NoInternet and
 * finishes; otherwise, unless App.isBlocked() is true, it posts an encrypted "user_refer_list"
 * request. The reply's nested arrays are flattened into RewardItem rows shown by ReferAdapter, or
 * the empty text is shown. The back button is handed to AdManager.showAdByProvider("yes") rather
 * than closing the screen directly.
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
import com.renrivo.skweb.Utils.AdManager;
import com.renrivo.skweb.Utils.App;
import com.renrivo.skweb.Utils.AuthTokenProvider;
import com.renrivo.skweb.Utils.Javaaescipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import core.app.ui.adapter.ReferAdapter;
import adapters.RewardItem;

public class Group extends AppCompatActivity {
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ReferAdapter adapter;
    private List<RewardItem> items;
    FirebaseAuth auth;
    private TextView emptyText;
    /**
     * Created in onCreate, before onBackPressed can use it.
     */
    private AdManager exitDialog;
    SpinKitView progressBar;
    String referCode;

    @Override
    public void onBackPressed() {
       // Whether and when the screen closes is left to AdManager.
       exitDialog.showAdByProvider("yes");
    }
    public void onClickBackItem(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        auth = FirebaseAuth.getInstance();
        exitDialog = new AdManager(this);
        items = new ArrayList<>();
        emptyText = findViewById(R.id.textView_user_rm_fragment);
        progressBar = findViewById(R.id.spin_kit);
        // The refer code is the last six characters of the user's id
        referCode = auth.getCurrentUser().getUid().substring(auth.getCurrentUser().getUid().length() - 6);
        // For a uid ending in "k3Fq9Z" the code is "k3Fq9Z". A uid shorter than six characters
        // gives a negative start index, and substring throws.
        referCode = auth.getCurrentUser().getUid().substring(auth.getCurrentUser().getUid().length() - 6);
        recyclerView = findViewById(R.id.recycler_view_group);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // When offline, NoInternet is opened and this screen finishes.
        if (!isNetworkConnected()) {
            Intent intent = new Intent(this, NoInternet.class);
            startActivity(intent);
            finish();
        }
        if (!App.isBlocked()) {
            loadReferList();
        }
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives null and so false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Looks up rewards by the refer code, sending the uid and token alongside. The request is
     * built and encrypted the same way as in the other activities.
     */
    private void loadReferList() {
        // Cleared first so that calling this again does not duplicate rows.
        items.clear();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());
        jsonRequest.addProperty("method_name", "user_refer_list");
        jsonRequest.addProperty("refer_code", referCode);
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addProperty("firebase_id", auth.getCurrentUser().getUid());
        params.put("data", API.encrypt(jsonRequest.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                // On a network failure the spinner is replaced by the empty text.
                progressBar.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                Log.d("user_refer_list", new String(responseBody));
                String jsonData = new String(responseBody);
                try {
                    JSONObject obj1 = new JSONObject(jsonData);
                    JSONArray arr = obj1.getJSONArray("ANDROID_REWARDS_APP");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsob = arr.getJSONObject(i);
                        JSONArray arr2 = jsob.getJSONArray("user_rewads_point");
                        for (int j = 0; j < arr2.length(); j++) {
                            JSONObject jsonObject = arr2.getJSONObject(j);
                            // Referral entries store their id, title and thumbnail under video_*
                            // keys; these go into the same RewardItem slots that other lists fill
                            // from plain keys.
                            String id = jsonObject.getString("video_id");
                            String title = jsonObject.getString("video_title");
                            String thumbnail = jsonObject.getString("video_thumbnail");
                            String userId = jsonObject.getString("user_id");
                            String activityType = jsonObject.getString("activity_type");
                            String points = jsonObject.getString("points");
                            String date = jsonObject.getString("date");
                            String time = jsonObject.getString("time");
                            items.add(new RewardItem(id, title, thumbnail, userId, activityType, points, date, time));
                        }
                    }
                    // An empty list keeps the empty text visible and sets no adapter.
                    if (items.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.GONE);
                        adapter = new ReferAdapter(Group.this, items);
                        recyclerView.setAdapter(adapter);
                    }
                    // The spinner is hidden on both the empty and the filled path.
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

}
