/*
 * Runs a timed tapping game on a four-by-four grid of buttons: one key at a time is painted black
 * and labelled with the current score, and each correct tap adds 5 points and moves the target. A
 * wrong tap or the end of the countdown pauses the game and offers an interstitial ad to continue,
 * up to 5 times after wrong taps and 3 times after the timer runs out. Ads are tried by provider
 * in a fallback chain (Facebook or StartApp to Unity, Unity to AppLovin MAX, MAX back to Unity),
 * and each path resumes the game when the ad closes or fails. Declining, or running out of
 * continues, sends the score to the server when no VPN is detected and then calls the AdManager.
 * On every resume, a VPN, proxy or rooted device triggers a suspension dialog that signs the user
 * out.
 */
package com.renrivo.skweb.Activity;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.API;
import com.renrivo.skweb.Utils.App;
import com.renrivo.skweb.Utils.AuthTokenProvider;
import com.renrivo.skweb.Utils.BannerAdHelper;
import com.renrivo.skweb.Utils.Javaaescipher;
import com.renrivo.skweb.Utils.AdManager;
import com.renrivo.skweb.Utils.ProxyChecker;
import com.scottyab.rootbeer.RootBeer;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import cz.msebera.android.httpclient.Header;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.store.core.PreferenceStore;


/**
 * Acts as the click listener for all sixteen keys, as the Unity Ads listener and as the AppLovin
 * MAX listener, so these callbacks share the activity's fields, mainly targetKey, score,
 * timeLeftMillis and pendingAdType.
 */
public class PianoActivity extends AppCompatActivity implements View.OnClickListener,
        IUnityAdsExtendedListener, MaxAdListener {

    /**
     * Checked in onResume; a rooted device leads to the suspension dialog.
     */
    RootBeer rootBeer;
     /**
      * Created in onCreate before any ad can be requested. Every ad path calls b() on it before
      * loading and a() on its display, hide or failure callbacks.
      */
     public z0.h.a.c.b loadingDialog;
    /**
     * Implemented natively in the "keys" library loaded by the static block below; its result is
     * sent as method_name in submitScore.
     */
    private static native String getMethod();
    /**
     * Set to "game" or "time" by loadApplovinAd and showUnityAd, and read by onAdHidden and
     * onUnityAdsFinish to choose how to resume. It must be set before those callbacks run, since
     * calling equals on a null value throws. The Facebook and StartApp paths capture adType in
     * their listeners and do not use it.
     */
    String pendingAdType;

    private static String methodName() {
        return getMethod();
    }

    /**
     * MAX calls this once the interstitial requested in loadApplovinAd has loaded; the ad is shown
     * right away instead of being cached.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        if (applovinInterstitial.isReady()) {
            applovinInterstitial.showAd();
        }
    }
    /**
     * The ad is on screen now, so a() is called on loadingDialog.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
        loadingDialog.a();
    }
    /**
     * Resumes play after a MAX ad closes, and after a failed load or display through
     * onAdDisplayFailed.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        // After a wrong tap the red key is cleared and the same target is painted again, because
        // targetKey has not changed. The timer restarts from the time saved at its last tick.
        if (pendingAdType.equals("game")) {
            resetKeyColors();
            startCountdown();
            markTargetScore();
        } else {
            // A "time" continue grants 30 more seconds on top of what the timer last saved. For
            // example, 400 ms left gives a new countdown of 30,400 ms. Key colours are not reset
            // here, unlike in the StartApp path.
            timeLeftMillis += 30000;
            startCountdown();
            markTargetScore();
        }
    }
    @Override
    public void onAdClicked(MaxAd ad) {
    }
    /**
     * Reached when loadApplovinAd could not load. Unity is tried again only if its placement is
     * ready now; otherwise the display-failure path is used.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("Applovin_max", "Failed To Load"+error);
        // Unity handed over to MAX when it had no ad: without one now, the game goes on as after an ad
        if (UnityAds.isReady(getString(R.string.Unity_intrestial))) {
            showUnityAd(pendingAdType);
        } else {
            onAdDisplayFailed(null, error);
        }
    }
    /**
     * Calls a() on loadingDialog and then treats the failure as a closed ad. A continue is granted
     * even though no ad was shown.
     */
    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        loadingDialog.a();
        // Passes a null ad when called from onAdLoadFailed; onAdHidden does not read its argument.
        onAdHidden(ad);
    }
    //Applovin
    private MaxInterstitialAd applovinInterstitial;
    /**
     * Handles leaving the game. showAdByProvider("yes") is called when the player declines a
     * continue, runs out of continues, or presses back.
     */
    private AdManager sessionManager;
    FirebaseAuth firebaseAuth;
    String keyLabel;
    /**
     * Named by row and column. Key rc stands for target number (r-1)*4+c, so key23 is 7 and key41
     * is 13, matching the switch cases in markTargetZero, markTargetScore and onClick.
     */
    Button key11,key12,key13,key14,key21,key22,key23,key24,key31,key32,key33,key34,key41,key42,key43,key44;
    /**
     * targetKey is in 1..16 once nextRound has run; previousKey is only used to stop the same key
     * from being picked twice in a row.
     */
    int targetKey, previousKey;
    Random random = new Random();
    TextView timeText,scoreText;
    MediaPlayer rightSound,wrongSound;
    CountDownTimer countDownTimer = null;
    /**
     * The score is kept as a decimal string and parsed with Integer.parseInt whenever it changes.
     * It must stay numeric, or parseInt throws NumberFormatException.
     */
    String score = "0", gameId, pushToken;
    /**
     * Remaining game time in milliseconds, starting at 100 seconds. Each timer tick updates it so
     * that a cancelled countdown can resume from the same point.
     */
    private long timeLeftMillis = 100000;
    /**
     * Continues already used, counted when the player confirms the ad dialog rather than when an
     * ad actually plays, so a failed ad still uses up a continue.
     */
    int timeOverAdCount=0,gameOverAdCount=0;
    static {
        // Runs when the class is loaded, so the native library is in place before methodName() can
        // call getMethod().
        System.loadLibrary("keys");
    }
    /**
     * Only the background is reset; labels stay as they are. The current target keeps its score
     * text until the player taps it correctly in onClick.
     */
    private void resetKeyColors() {
        key11.setBackgroundColor(Color.WHITE);
        key12.setBackgroundColor(Color.WHITE);
        key13.setBackgroundColor(Color.WHITE);
        key14.setBackgroundColor(Color.WHITE);

        key21.setBackgroundColor(Color.WHITE);
        key22.setBackgroundColor(Color.WHITE);
        key23.setBackgroundColor(Color.WHITE);
        key24.setBackgroundColor(Color.WHITE);

        key31.setBackgroundColor(Color.WHITE);
        key32.setBackgroundColor(Color.WHITE);
        key33.setBackgroundColor(Color.WHITE);
        key34.setBackgroundColor(Color.WHITE);

        key41.setBackgroundColor(Color.WHITE);
        key42.setBackgroundColor(Color.WHITE);
        key43.setBackgroundColor(Color.WHITE);
        key44.setBackgroundColor(Color.WHITE);
    }
    /**
     * Called after onClick has painted the wrongly tapped key red. The timer is stopped first so
     * the countdown cannot run out while a dialog or ad is on screen.
     */
    private void handleWrongTap() {
        cancelTimer();
        // With counts 0 to 4 the player is offered a continue, which allows five ad continues in
        // total. From the sixth miss on, the game ends.
        if (gameOverAdCount<5){
            showGameOverDialog();

        }else {
            // The score is submitted only when App.isVpnConnected() reports no VPN; the AdManager
            // call happens either way.
            if(!App.isVpnConnected()){
                submitScore();}
            sessionManager.showAdByProvider("yes");
        }
    }
    /**
     * Shown from handleTimeExpired after the timer has already been cancelled. The dialog cannot
     * be dismissed by tapping outside it, so the player must choose one of the two buttons.
     */
    private void showTimeOverDialog() {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Time Over");
        pDialog.setContentText("Your Score is " + score + " watch a ad to continue");
        pDialog.setConfirmText("Watch AD");
        pDialog.setCancelText("Cancle");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                // Counted before the ad runs; handleTimeExpired compares this against 3.
                timeOverAdCount++;
                showAd("time");
            }
        });
        // Declining ends the game: the score is submitted unless a VPN is detected, and AdManager
        // takes over.
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                if(!App.isVpnConnected()){
                    submitScore();}
                sDialog.dismiss();
                sessionManager.showAdByProvider("yes");
            }
        });
        pDialog.show();
    }
    /**
     * Must run before nextRound, because the mark methods and resetKeyColors use these fields.
     * Each key forwards its taps to onClick.
     */
    private void bindKeys() {
        key11 = findViewById(R.id.btn11);
        key11.setOnClickListener(this);
        key12 = findViewById(R.id.btn12);
        key12.setOnClickListener(this);
        key13 = findViewById(R.id.btn13);
        key13.setOnClickListener(this);
        key14 = findViewById(R.id.btn14);
        key14.setOnClickListener(this);

        key21 = findViewById(R.id.btn21);
        key21.setOnClickListener(this);
        key22 = findViewById(R.id.btn22);
        key22.setOnClickListener(this);
        key23 = findViewById(R.id.btn23);
        key23.setOnClickListener(this);
        key24 = findViewById(R.id.btn24);
        key24.setOnClickListener(this);

        key31 = findViewById(R.id.btn31);
        key31.setOnClickListener(this);
        key32 = findViewById(R.id.btn32);
        key32.setOnClickListener(this);
        key33 = findViewById(R.id.btn33);
        key33.setOnClickListener(this);
        key34 = findViewById(R.id.btn34);
        key34.setOnClickListener(this);

        key41 = findViewById(R.id.btn41);
        key41.setOnClickListener(this);
        key42 = findViewById(R.id.btn42);
        key42.setOnClickListener(this);
        key43 = findViewById(R.id.btn43);
        key43.setOnClickListener(this);
        key44 = findViewById(R.id.btn44);
        key44.setOnClickListener(this);
    }
    /**
     * Picks a new target different from the last one and paints it. onClick has already cleared
     * the old target's colour and text before calling this.
     */
    private void nextRound() {
        // On the first call targetKey is still 0, which nextInt(16)+1 can never return, so the
        // loop below cannot run.
        previousKey = targetKey;
        targetKey  = random.nextInt(16) + 1;

        // Ensure the new targetKey is not the same as the previous targetKey
        while (targetKey == previousKey) {
            targetKey = random.nextInt(16) + 1;
        }
        // Normalizes the string through an int round trip, for example "05" becomes "5". When the
        // score is 0 the key is labelled with a literal "0", which is the same text
        // markTargetScore would write.
        score = Integer.toString(Integer.parseInt(score));
        if(score.equals("0")){
            markTargetZero();
        }
        else{
            markTargetScore();
        }
    }
    /**
     * Paints the targetKey button black with the label "0". Its switch uses the same row-major
     * numbering as markTargetScore.
     */
    private void markTargetZero() {
        keyLabel ="0";
        switch (targetKey) {
            case 1:
                key11.setBackgroundColor(Color.BLACK);
                key11.setText(keyLabel);
                break;
            case 2:
                key12.setBackgroundColor(Color.BLACK);
                key12.setText(keyLabel);
                break;
            case 3:
                key13.setBackgroundColor(Color.BLACK);
                key13.setText(keyLabel);
                break;
            case 4:
                key14.setBackgroundColor(Color.BLACK);
                key14.setText(keyLabel);
                break;
            case 5:
                key21.setBackgroundColor(Color.BLACK);
                key21.setText(keyLabel);
                break;
            case 6:
                key22.setBackgroundColor(Color.BLACK);
                key22.setText(keyLabel);
                break;
            case 7:
                key23.setBackgroundColor(Color.BLACK);
                key23.setText(keyLabel);
                break;
            case 8:
                key24.setBackgroundColor(Color.BLACK);
                key24.setText(keyLabel);
                break;
            case 9:
                key31.setBackgroundColor(Color.BLACK);
                key31.setText(keyLabel);
                break;
            case 10:
                key32.setBackgroundColor(Color.BLACK);
                key32.setText(keyLabel);
                break;
            case 11:
                key33.setBackgroundColor(Color.BLACK);
                key33.setText(keyLabel);
                break;
            case 12:
                key34.setBackgroundColor(Color.BLACK);
                key34.setText(keyLabel);
                break;
            case 13:
                key41.setBackgroundColor(Color.BLACK);
                key41.setText(keyLabel);
                break;
            case 14:
                key42.setBackgroundColor(Color.BLACK);
                key42.setText(keyLabel);
                break;
            case 15:
                key43.setBackgroundColor(Color.BLACK);
                key43.setText(keyLabel);
                break;
            case 16:
                key44.setBackgroundColor(Color.BLACK);
                key44.setText(keyLabel);
                break;
        }
    }
    /**
     * Loads a StartApp interstitial and sends it to Unity on a load failure or a display failure.
     * adType is captured by the listeners, so pendingAdType is not used on this path.
     */
    private void showStartAppAd(String adType) {
        StartAppAd startAppAd = new StartAppAd(this);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                loadingDialog.a();
                // Shows through StartApp's static showAd once the load callback fires.
                StartAppAd.showAd(PianoActivity.this);
                Log.i("StartAppAd", "Receive");
            }
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                showUnityAd(adType);
                Log.i("StartAppAd", "failed");
            }

        });

        // Issued right after loadAd without waiting for it to finish. This call attaches the
        // display listener whose adHidden resumes the game and whose adNotDisplayed falls back to
        // Unity.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                loadingDialog.a();
                if (adType.equals("game")) {
                    resetKeyColors();
                    startCountdown();
                    markTargetScore();
                }  else {
                    // Adds 30 seconds and, unlike the MAX, Facebook and Unity paths, also resets
                    // the key colours before repainting the target.
                    timeLeftMillis += 30000;
                    resetKeyColors();
                    startCountdown();
                    markTargetScore();
                }
                Log.i("StartAppAd", "Hide");
            }

            @Override
            public void adDisplayed(Ad ad) {
                Log.i("StartAppAd", "show");
            }

            @Override
            public void adClicked(Ad ad) {
            }

            @Override
            public void adNotDisplayed(Ad ad) {
                showUnityAd(adType);
                Log.i("StartAppAd", "failed to show");
            }
        });
    }
    /**
     * Called from the timer's onFinish. With counts 0 to 2 a continue is offered, which allows
     * three extensions. After that the score is submitted if no VPN is detected, and AdManager
     * takes over.
     */
    private void handleTimeExpired() {
        cancelTimer();
        if (timeOverAdCount<3){
            showTimeOverDialog();
        }else {
            if(!App.isVpnConnected()){
                submitScore();}
            sessionManager.showAdByProvider("yes");
        }
    }
    /**
     * Stores adType for onAdHidden, which will read it when the ad closes.
     */
    public void loadApplovinAd(String adType) {
        pendingAdType = adType;
        // A new MaxInterstitialAd is built on every request and replaces the field, so the
        // callbacks work on the latest instance.
        applovinInterstitial = new MaxInterstitialAd(getString(R.string.Applovinmax_intrestial), this);
        applovinInterstitial.setListener(this);
        applovinInterstitial.loadAd();
    }
    /**
     * Does nothing if no timer has started; the last timer's remaining time remains in
     * timeLeftMillis.
     */
    void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }}
    /**
     * Paints the target black and labels it with the normalized score. This is used both after a
     * correct tap and after a continue to show the unchanged target again.
     */
    void markTargetScore() {

        score = Integer.toString(Integer.parseInt(score));
        keyLabel = ""+score;
        switch (targetKey) {
            case 1:
                key11.setBackgroundColor(Color.BLACK);
                key11.setText(keyLabel);
                break;
            case 2:
                key12.setBackgroundColor(Color.BLACK);
                key12.setText(keyLabel);
                break;
            case 3:
                key13.setBackgroundColor(Color.BLACK);
                key13.setText(keyLabel);
                break;
            case 4:
                key14.setBackgroundColor(Color.BLACK);
                key14.setText(keyLabel);
                break;
            case 5:
                key21.setBackgroundColor(Color.BLACK);
                key21.setText(keyLabel);
                break;
            case 6:
                key22.setBackgroundColor(Color.BLACK);
                key22.setText(keyLabel);
                break;
            case 7:
                key23.setBackgroundColor(Color.BLACK);
                key23.setText(keyLabel);
                break;
            case 8:
                key24.setBackgroundColor(Color.BLACK);
                key24.setText(keyLabel);
                break;
            case 9:
                key31.setBackgroundColor(Color.BLACK);
                key31.setText(keyLabel);
                break;
            case 10:
                key32.setBackgroundColor(Color.BLACK);
                key32.setText(keyLabel);
                break;
            case 11:
                key33.setBackgroundColor(Color.BLACK);
                key33.setText(keyLabel);
                break;
            case 12:
                key34.setBackgroundColor(Color.BLACK);
                key34.setText(keyLabel);
                break;
            case 13:
                key41.setBackgroundColor(Color.BLACK);
                key41.setText(keyLabel);
                break;
            case 14:
                key42.setBackgroundColor(Color.BLACK);
                key42.setText(keyLabel);
                break;
            case 15:
                key43.setBackgroundColor(Color.BLACK);
                key43.setText(keyLabel);
                break;
            case 16:
                key44.setBackgroundColor(Color.BLACK);
                key44.setText(keyLabel);
                break;
        }
    }

    /**
     * Offers a continue after a wrong tap. Confirming uses up one of the five game continues and
     * requests a "game" ad; declining ends the game the same way as the time-over dialog does.
     */
    void showGameOverDialog() {
       SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Game Over");
        pDialog.setContentText("Your Score is " + score + " watch a ad to continue");
        pDialog.setConfirmText("Watch AD");
        pDialog.setCancelText("Cancle");
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                gameOverAdCount++;
                showAd("game");
            }
        });
        pDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                if(!App.isVpnConnected()){
                    submitScore();}
                sDialog.dismiss();
                sessionManager.showAdByProvider("yes");
            }
        });
        pDialog.show();
    }

    /**
     * Sends the final score as one encrypted "data" form field. The JSON starts from the fields of
     * a new API object serialized by Gson, and the values below are added to it.
     */
    public void submitScore() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();

        // toJsonTree produces an object here because API is a class instance, so the cast to
        // JsonObject holds.
        JsonObject param = (JsonObject) new Gson().toJsonTree(new API());
        param.addProperty("method_name", PianoActivity.methodName());
        param.addProperty("score", score);
        param.addProperty("token", pushToken);
        param.addProperty("x_auth_token", AuthTokenProvider.getToken());
        param.addProperty("game_id", gameId);
        param.addProperty("game", "piano");
        param.addProperty("Value", App.getValue(PianoActivity.this));
        // Needs a signed-in Firebase user, because getCurrentUser() returns null when nobody is
        // signed in.
        param.addProperty("firebase_id", firebaseAuth.getCurrentUser().getUid());
        param.addProperty("", App.getInstance().getExtraParam());


        // The whole JSON string is encrypted by API.encrypt, and the request address comes from
        // Javaaescipher.decrypt().
        params.put("data", API.encrypt(param.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("Response", new String(responseBody));
                String jsonResponse = new String(responseBody);
                try {
                    JSONObject jsnobject = new JSONObject(jsonResponse);
                    // The reply is logged and then read as an object holding the
                    // ANDROID_REWARDS_APP array. A reply with a different shape ends in the
                    // JSONException handler, which only prints the stack trace.
                    JSONArray jsonArray = jsnobject.getJSONArray("ANDROID_REWARDS_APP");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject explrObject = jsonArray.getJSONObject(i);
                        String msg = explrObject.getString("msg");
                        String success = explrObject.getString("success");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Builds a Facebook interstitial for the placement supplied by UtilsHolder.utils. It shows the
     * ad as soon as it loads and resumes the game when the ad is dismissed.
     */
    public void loadFacebookAd(String adType) {
        InterstitialAd interstitialAd = new InterstitialAd(this, UtilsHolder.utils.getFacebookPlacementId());
        interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                loadingDialog.a();
                Log.e("", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                if (adType.equals("game")) {
                    resetKeyColors();
                    startCountdown();
                    markTargetScore();
                }  else {
                    timeLeftMillis += 30000;
                    startCountdown();
                    markTargetScore();
                }

                Log.e("", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                // Any load error moves the request to Unity, which may in turn pass it on to MAX.
                showUnityAd(adType);
                Log.e("", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.d("", "Interstitial ad is loaded and ready to be displayed!");
                // Shown from the load callback, so there is no separate step to show a cached ad.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d("", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d("", "Interstitial ad impression logged!");
            }
        });
        interstitialAd.loadAd();
    }

    /**
     * Entry point from the confirm buttons of both dialogs. b() is called on loadingDialog and the
     * request is sent to the provider named by UtilsHolder.utils.getAdProvider().
     */
    public void showAd(String adType) {
        loadingDialog.b();
        switch (UtilsHolder.utils.getAdProvider()) {
            case "applovin_max":
                loadApplovinAd(adType);
                break;
            case "facebook":
                loadFacebookAd(adType);
                break;
            case "unity":
                showUnityAd(adType);
                break;
            case "startapp":
                showStartAppAd(adType);
                break;
            // An unknown or unlisted provider name is treated like "unity".
            default:
                showUnityAd(adType);
                break;
        }
    }
    /**
     * Records adType for onUnityAdsFinish and the MAX callbacks, then shows a Unity ad if the
     * placement is ready. If Unity is not initialized or not ready, the request goes to MAX
     * instead.
     */
    public void showUnityAd(String adType) {
        pendingAdType = adType;
        // onCreate already calls initialize with a null listener. If Unity still reports that it
        // is not initialized, it is initialized again with this activity as listener while the MAX
        // request runs.
        if (!UnityAds.isInitialized()) {
            Log.d("Unity_Ads", "SDK Not Initialized");
            loadApplovinAd(adType);
            UnityAds.initialize(this, getString(R.string.unity_appid), this, false);
        } else if (UnityAds.isReady(getString(R.string.Unity_intrestial))) {
            // The listener is set just before showing so that onUnityAdsStart and onUnityAdsFinish
            // reach this activity.
            UnityAds.setListener(this);
            UnityAds.show(this, getString(R.string.Unity_intrestial));
            loadingDialog.a();
        } else {
            Log.d("Unity_Ads", "Failed To Load");
            loadApplovinAd(adType);
        }
    }
    /**
     * Only logs; this callback does not resume the game or try another provider.
     */
    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        Log.d("Unity_Ads", "Failed");
    }
    @Override
    public void onUnityAdsStart(String s) {
        loadingDialog.a();
    }
    @Override
    public void onUnityAdsClick(String s) {
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {
    }

    @Override
    public void onUnityAdsReady(String s) {
    }

    /**
     * Resumes play for both finish states, skipped or completed, using pendingAdType in the same
     * way as onAdHidden.
     */
    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        if (pendingAdType.equals("game")) {
            resetKeyColors();
            startCountdown();
            markTargetScore();

        }  else {
            timeLeftMillis += 30000;
            startCountdown();
            markTargetScore();

        }
        loadingDialog.a();
    }

    /**
     * Starts a fresh one-second countdown from timeLeftMillis. Callers cancel the earlier timer
     * first (handleWrongTap and handleTimeExpired do), because two running timers would both
     * update the text and both finish.
     */
    void startCountdown() {
        countDownTimer = new CountDownTimer(timeLeftMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Shown in whole seconds using integer division, so 45,800 ms appears as "Time-
                // 45".
                timeText.setText("Time- " + millisUntilFinished / 1000);
                // Saved on every tick so that cancelling and restarting continues from here.
                // onFinish does not set it to zero, so it keeps the last tick's value.
                timeLeftMillis = millisUntilFinished;
            }
            // Offers the continue or ends the game, then forces the display to 0, because the last
            // tick may have shown 1.
            public void onFinish() {
                handleTimeExpired();
                timeText.setText("Time- 0" );
            }
        }.start();
    }



    /**
     * super.onBackPressed() is not called, so the default back handling does not run here. The
     * timer is stopped and the AdManager call runs instead.
     */
    @Override
    public void onBackPressed() {
        cancelTimer();
        sessionManager.showAdByProvider("yes");
    }
    /**
     * Initializes the ad SDKs and the loading dialog before any ad can be requested. bindKeys must
     * come before nextRound, which paints the first target. The countdown starts last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.piano);

        sessionManager = new AdManager(PianoActivity.this);
        firebaseAuth = FirebaseAuth.getInstance();
        rootBeer = new RootBeer(this);
        // Initialized without a listener. showUnityAd sets the listener later, before it shows an
        // ad.
        UnityAds.initialize(this, getString(R.string.unity_appid), null, false);
        StartAppSDK.init(this, getString(R.string.StartApp_id), false);
        StartAppAd.disableSplash();

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
            }
        });
        loadingDialog = new z0.h.a.c.b(this, false);

        // Sent as game_id in submitScore; it is null if the starting intent did not include it.
        gameId = getIntent().getStringExtra("game_id");
        rightSound = MediaPlayer.create(this,R.raw.right);
        wrongSound = MediaPlayer.create(this,R.raw.wrong);
        LinearLayout adLayout = findViewById(R.id.adView);
        BannerAdHelper bannerAdHelper = new BannerAdHelper(this, adLayout);
        bannerAdHelper.showBanner();

        // Read once at start-up and sent as "token" with the score.
        pushToken = FirebaseInstanceId.getInstance().getToken();

        timeText = findViewById(R.id.txt_time);
        scoreText = findViewById(R.id.txt_score);
        bindKeys();
        nextRound();
        startCountdown();
    }
    /**
     * Runs the checks in order (VPN, then proxy, then root) and shows at most one suspension
     * dialog per resume. The checks run again on every return to the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (App.isVpnConnected()) {
            showSuspendedDialog();
        }
        else
            if (ProxyChecker.isProxyDetected()) {
                showSuspendedDialog();
            }
        else
            if (rootBeer.isRooted()) {
                showSuspendedDialog();
            }

    }
    /**
     * Releases both sound players. After this point they must not be started again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        rightSound.release();
        wrongSound.release();
    }
    /**
     * Saves "suspend" as "yes" in a PreferenceStore before showing the dialog. The flag is stored
     * even if the dialog is never confirmed.
     */
    public void showSuspendedDialog() {
        new PreferenceStore(this, "", Context.MODE_PRIVATE).save("suspend", "yes");
       SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Your account suspend!");
        pDialog.setContentText("Using VPN/Proxy may block your account, Turn off VPN/Proxy.\").");
        pDialog.setConfirmText(getString(R.string.ok));
        pDialog.setCancelable(false);
        // The only way out of this non-cancelable dialog: it stops the countdown, signs out of
        // Firebase and closes the activity.
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                cancelTimer();
                firebaseAuth.signOut();
                PianoActivity.this.finish();
            }
        });
        pDialog.show();
    }
    /**
     * Handles taps on all sixteen keys in the same way: it compares the key's row-major number
     * with targetKey.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn11:
                // A correct tap plays the right sound, clears the key's colour and label, adds 5
                // points, updates the score text and moves on to a new target. For example, "15"
                // becomes "20".
                if (targetKey == 1) {
                    rightSound.start();
                    key11.setBackgroundColor(Color.WHITE);
                    key11.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    // A wrong tap plays the wrong sound, clears all backgrounds, marks this key
                    // red and hands control to handleWrongTap, which pauses the timer.
                    wrongSound.start();
                    resetKeyColors();
                    key11.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn12:
                if (targetKey == 2) {
                    rightSound.start();
                    key12.setBackgroundColor(Color.WHITE);
                    key12.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key12.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn13:
                if (targetKey == 3) {
                    rightSound.start();
                    key13.setBackgroundColor(Color.WHITE);
                    key13.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key13.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn14:
                if (targetKey == 4) {
                    rightSound.start();
                    key14.setBackgroundColor(Color.WHITE);
                    key14.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key14.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn21:
                if (targetKey == 5) {
                    rightSound.start();
                    key21.setBackgroundColor(Color.WHITE);
                    key21.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key21.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn22:
                if (targetKey == 6) {
                    rightSound.start();
                    key22.setBackgroundColor(Color.WHITE);
                    key22.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key22.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn23:
                if (targetKey == 7) {
                    rightSound.start();
                    key23.setBackgroundColor(Color.WHITE);
                    key23.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key23.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn24:
                if (targetKey == 8) {
                    rightSound.start();

                    key24.setBackgroundColor(Color.WHITE);
                    key24.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key24.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn31:
                if (targetKey == 9) {
                    rightSound.start();
                    key31.setBackgroundColor(Color.WHITE);
                    key31.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key31.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn32:
                if (targetKey == 10) {
                    rightSound.start();
                    key32.setBackgroundColor(Color.WHITE);
                    key32.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key32.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn33:
                if (targetKey == 11) {
                    rightSound.start();
                    key33.setBackgroundColor(Color.WHITE);
                    key33.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key33.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn34:
                if (targetKey == 12) {
                    rightSound.start();
                    key34.setBackgroundColor(Color.WHITE);
                    key34.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key34.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn41:
                if (targetKey == 13) {
                    rightSound.start();
                    key41.setBackgroundColor(Color.WHITE);
                    key41.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key41.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn42:
                if (targetKey == 14) {
                    rightSound.start();
                    key42.setBackgroundColor(Color.WHITE);
                    key42.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key42.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            case R.id.btn43:
                if (targetKey == 15) {
                    rightSound.start();
                    key43.setBackgroundColor(Color.WHITE);
                    key43.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key43.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;

            // Last key of the grid, row 4 column 4, which is target number 16.
            case R.id.btn44:
                if (targetKey == 16) {
                    rightSound.start();
                    key44.setBackgroundColor(Color.WHITE);
                    key44.setText("");
                    score = Integer.toString(Integer.parseInt(score) + 5);
                    scoreText.setText("Score- "+score);
                    nextRound();
                }
                else {
                    wrongSound.start();
                    resetKeyColors();
                    key44.setBackgroundColor(Color.RED);
                    handleWrongTap();
                }
                break;
        }
    }
}
