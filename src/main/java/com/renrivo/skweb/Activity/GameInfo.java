/*
 * Shows the details of one game and starts it, using values passed in through the launching
 * Intent: title, subtitle, background image and an HTML description. The game_type extra decides
 * the join button's label, whether the winners section is shown, which screen the button opens,
 * and whether a rank is fetched. Each time the screen resumes, loadPianoRank asks the server for
 * the user's score and rank, unless the type is "url" or App.isBlocked() is true; loadWinners runs
 * only when the load button is pressed. Both requests serialize an API object, add their own
 * fields, encrypt the result into a single "data" form field, and read the reply's
 * "ANDROID_REWARDS_APP" array.
 */
package com.renrivo.skweb.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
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
import com.renrivo.skweb.Utils.BannerAdHelper;
import com.renrivo.skweb.Utils.Javaaescipher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import core.app.ui.adapter.WinnerAdapter;
import core.app.ui.adapter.WinnerItem;
import app.home.fragment.LoadingDialog;

public class GameInfo extends AppCompatActivity {
    ImageView icon;
    FirebaseAuth firebaseAuth;
    LinearLayout adView;
    ShimmerFrameLayout aboutShimmer;
    Button loadButton;
    RecyclerView recyclerView;
    TextView scoreText, rankText, recentlyText;
    TextView titleText;
    TextView noParticipantsText;
    TextView roomIdText;
    WebView aboutWebView;
    /**
     * Filled from Intent extras in onCreate and read later by the click handlers and both
     * requests; an extra that was not passed is left null.
     */
    String title, aboutHtml, imageUrl,url, offerId, duration, videoId, points, screen, gameType, subTitle,gameId,bgImage;
    /**
     * Owned by loadWinners, which clears it before each request and then hands it to a new
     * WinnerAdapter.
     */
    private List<WinnerItem> winners;
    private WinnerAdapter adapter;
    RelativeLayout participantsLayout, scoreLayout;
    ProgressBar progressBar;
    /**
     * Shown when loadPianoRank starts; every branch of its response handler dismisses it, so it
     * does not stay on screen.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onBackPressed() {
        // Closes the screen directly without going through AdManager.
        finish();
    }
    /**
     * Takes a View so it can act as a click handler, and routes to the same close path as the
     * system back button.
     */
    public void onClickBackItem(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_info);

        icon = findViewById(R.id.matchImage);
        titleText = findViewById(R.id.titleMatchIDPass);
        roomIdText = findViewById(R.id.roomIDText);
        noParticipantsText = findViewById(R.id.noParticipantsText);
        participantsLayout = findViewById(R.id.RLParticipants);
        loadButton = findViewById(R.id.LLloadBtn);
        recyclerView = findViewById(R.id.recyclerView);
        scoreText = findViewById(R.id.Score);
        rankText = findViewById(R.id.rank);
        progressBar = findViewById(R.id.progressBar2);
        recentlyText = findViewById(R.id.recently);
        Button joinButton = findViewById(R.id.JoinButton);
        aboutShimmer = findViewById(R.id.aboutShimmer);
        aboutWebView = findViewById(R.id.webview01);
        scoreLayout = findViewById(R.id.RLTVM);
        adView = findViewById(R.id.adView);

        // The list is created before any load, so loadWinners can always clear it.
        winners = new ArrayList<>();
        AdManager exitDialog = new AdManager(this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        BannerAdHelper bannerAdHelper = new BannerAdHelper(GameInfo.this, adView);
        bannerAdHelper.showBanner();

        loadingDialog = new LoadingDialog(this, false);
        firebaseAuth = FirebaseAuth.getInstance();

        imageUrl = getIntent().getStringExtra("img");
        title = getIntent().getStringExtra("title");
        aboutHtml = getIntent().getStringExtra("about");
        offerId = getIntent().getStringExtra("id");
        duration = getIntent().getStringExtra("dur");
        videoId = getIntent().getStringExtra("video_id");
        screen = getIntent().getStringExtra("screen");
        points = getIntent().getStringExtra("point");
        url = getIntent().getStringExtra("url");
        subTitle = getIntent().getStringExtra("sub_title");
        gameType = getIntent().getStringExtra("game_type");
        gameId = getIntent().getStringExtra("game_id");
        bgImage = getIntent().getStringExtra("bg_img");

        // "number" games get "PICK A NUMBER"; every other type, including "url" and "piano", gets
        // "PLAY NOW".
        if (gameType.equals("number")){
            joinButton.setText("PICK A NUMBER");
        }else {
            joinButton.setText("PLAY NOW");
        }

        // For "url" games the load button and participants section are hidden, so no winner list
        // can be requested here.
        if (gameType.equals("url")){
            loadButton.setVisibility(View.GONE);
            participantsLayout.setVisibility(View.GONE);
        }


        titleText.setText(title);
        roomIdText.setText(subTitle);


        // The header image is loaded from bg_img, not img; the placeholder shows while loading and
        // also replaces a failed load.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(bgImage);
        requestBuilder.apply(new RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder));
        requestBuilder.into(icon);

        // The HTML comes from the Intent, not the network, so the shimmer is swapped for the
        // WebView at once. The base URL is null, so relative links in the HTML have nothing to
        // resolve against.
        aboutWebView.loadDataWithBaseURL(null, aboutHtml, "text/html", "utf-8", null);
        aboutShimmer.setVisibility(View.GONE);
        aboutWebView.setVisibility(View.VISIBLE);

        loadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while App.isBlocked() returns true.
                if (!App.isBlocked()) {
                    loadWinners();
                }
            }
        });

        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches on game_type: "piano" opens PianoActivity with game_id. "number" opens
                // LuckynumberActivity with game_id and img. "url" opens the url extra in whatever
                // app handles ACTION_VIEW. Any other value opens Offerwall with the offer fields.
                if (gameType.equals("piano")) {
                    Intent intent = new Intent(getApplicationContext(), PianoActivity.class);
                    // These activities are started from the application context, not from an
                    // Activity, which Android only allows with FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("game_id", gameId);
                    getApplicationContext().startActivity(intent);
                }else  if (gameType.equals("number")) {
                    Intent intent = new Intent(getApplicationContext(), LuckynumberActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("game_id", gameId);
                    intent.putExtra("img", imageUrl);
                    getApplicationContext().startActivity(intent);
                }else if (gameType.equals("url")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // This branch uses the activity's own startActivity, so it needs no new-task
                    // flag.
                    startActivity(intent);
                }
                else{
                    Intent intent = new Intent(getApplicationContext(), Offerwall.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id", offerId);
                    intent.putExtra("url", url);
                    intent.putExtra("img", imageUrl);
                    intent.putExtra("dur", duration);
                    intent.putExtra("video_id", videoId);
                    intent.putExtra("point", points);
                    intent.putExtra("screen", screen);
                    intent.putExtra("title", title);
                    getApplicationContext().startActivity(intent);
                }
            }
        });
    }

    /**
     * Despite its name, this runs for every type except "url". It sends the game_id with the
     * user's token, value and Firebase uid, and expects entries that carry score, rank and status.
     */
    public void loadPianoRank() {
        loadingDialog.show();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // Gson turns a fresh API object into a JSON tree, and the request fields are added on top
        // of it. The whole text is then encrypted by API.encrypt and posted as the single "data"
        // parameter.
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());
        jsonRequest.addProperty("method_name", "get_piano_rank");
        jsonRequest.addProperty("game_id", gameId);
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addProperty("Value", App.getValue(this));
        jsonRequest.addProperty("firebase_id", firebaseAuth.getCurrentUser().getUid());
        params.put("data", API.encrypt(jsonRequest.toString()));
        // The post target is whatever Javaaescipher.decrypt() returns; the handler runs once, with
        // either onFailure or onSuccess.
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request only hides the dialog; the score layout keeps its earlier
                // visibility.
                Log.d("error", error.toString());
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                Log.d("Response", new String(responseBody));
                String jsonData = new String(responseBody);
                try {
                    JSONObject obj1 = new JSONObject(jsonData);
                    JSONArray arr = obj1.getJSONArray("ANDROID_REWARDS_APP");
                    // Each entry overwrites the score line, so with several entries the last one
                    // with status "1" is what stays shown. Any other status, or no entry, leaves
                    // the layout as it was.
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsonObject = arr.getJSONObject(i);
                        String score = jsonObject.getString("score");
                        String rank = jsonObject.getString("rank");
                        String status = jsonObject.getString("status");
                        if (status.equals("1")) {
                            loadingDialog.dismiss();
                            scoreLayout.setVisibility(View.VISIBLE);
                            recentlyText.setVisibility(View.VISIBLE);
                            // For "number" the score is the user's pick and no rank is shown: a
                            // score of "7" gives "Your Pick: 7   |    Rank: # N/A". Other types
                            // give, for score "120" and rank "3", "High Score: 120   |    Rank:
                            // #3".
                            if (gameType.equals("number")) {
                                scoreText.setText("Your Pick: " + score + "   |    Rank: # N/A");
                            } else {
                                scoreText.setText("High Score: " + score + "   |    Rank: #" + rank);
                            }

                        } else {
                            loadingDialog.dismiss();
                        }
                    }
                    // This dismiss covers an empty array, where the loop body never runs.
                    loadingDialog.dismiss();
                } catch (JSONException e) {
                    loadingDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the load button so the request can't be sent twice while pending, and clears the list
     * so a repeat load does not duplicate rows. The progress bar stays up until a response
     * arrives.
     */
    private void loadWinners() {
        loadButton.setVisibility(View.GONE);
        winners.clear();
        progressBar.setVisibility(View.VISIBLE);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());
        jsonRequest.addProperty("method_name", "winner_list");
        // The list is requested by game type, not by game_id, so every game of the same type gets
        // the same winners.
        jsonRequest.addProperty("game", gameType);
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addProperty("firebase_id", firebaseAuth.getCurrentUser().getUid());
        params.put("data", API.encrypt(jsonRequest.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody, Throwable error) {
                progressBar.setVisibility(View.GONE);
                noParticipantsText.setVisibility(View.VISIBLE);
                loadButton.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] responseBody) {
                Log.d("Responseg", new String(responseBody));
                String jsonData = new String(responseBody);
                try {
                    JSONObject obj1 = new JSONObject(jsonData);
                    JSONArray arr = obj1.getJSONArray("ANDROID_REWARDS_APP");
                    // Flattens a nested reply: each outer entry holds a "user_rewads_point" array,
                    // and all inner entries are appended in order. For example, two outer entries
                    // with 3 and 1 inner items give 4 winners.
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject jsob = arr.getJSONObject(i);
                        JSONArray arr2 = jsob.getJSONArray("user_rewads_point");
                        for (int j = 0; j < arr2.length(); j++) {
                            JSONObject jsonObject = arr2.getJSONObject(j);
                            String id = jsonObject.getString("id");
                            String title = jsonObject.getString("title");
                            String thumbnail = jsonObject.getString("thumbnail");
                            String userId = jsonObject.getString("user_id");
                            String activityType = jsonObject.getString("activity_type");
                            String points = jsonObject.getString("points");
                            String date = jsonObject.getString("date");
                            String time = jsonObject.getString("time");
                            winners.add(new WinnerItem(id, title, thumbnail, userId, activityType, points, date, time));
                        }
                    }
                    // An empty result shows the no-participants message instead of the list.
                    if (winners.size() == 0) {
                        progressBar.setVisibility(View.GONE);
                        noParticipantsText.setVisibility(View.VISIBLE);
                        loadButton.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        loadButton.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        noParticipantsText.setVisibility(View.GONE);
                        // A new adapter is made on each successful load and bound to the same
                        // winners list.
                        adapter = new WinnerAdapter(GameInfo.this, winners);
                        recyclerView.setAdapter(adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                    noParticipantsText.setVisibility(View.VISIBLE);
                    loadButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again whenever the screen comes back to the front, for example
        // after a game it launched.
        if (!App.isBlocked()) {
            if (!gameType.equals("url")){
                loadPianoRank();
            }
        }
    }

}
