/*
 * Runs a daily-style spin wheel whose remaining spin count ("spin") and next allowed spin time
 * ("spin_time", UTC) live in PreferenceStore. startCountdown polls every second. While the stored
 * time is still ahead it keeps the spin area unclickable; once the time passes it enables the area
 * and wires the wheel through setupWheel. A tap with spins left rotates the wheel for a random
 * time. When the wheel stops, the decremented count is saved and a win dialog opens. Confirming
 * the dialog reloads the count and, when no VPN is found, submitSpin posts the points. A
 * successful reply stores the server's new date as spin_time, restarts the countdown and shows an
 * ad. onResume checks for VPN, proxy or root, reloads state and restarts the countdown; onStop
 * halts the loop.
 */
package com.renrivo.skweb.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.adefruandta.spinningwheel.SpinningWheelView;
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
import com.renrivo.skweb.Utils.BannerAdHelper;
import com.renrivo.skweb.Utils.Javaaescipher;
import com.renrivo.skweb.Utils.ProxyChecker;
import com.scottyab.rootbeer.RootBeer;
import com.sdsmdg.tastytoast.TastyToast;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.store.core.PreferenceStore;


public class Spin extends AppCompatActivity {
    private SpinningWheelView spinWheel;
    private AdManager appHelper;
    /**
     * In-memory copy of the "spin" preference, reloaded in onCreate, onResume and on confirming
     * the win dialog.
     */
    int spinsLeft = 0;
    int coinsWon;
    TextView scoreView;
    private RelativeLayout spinLayout;
    TextView spinLabelView;
    ProgressDialog progressDialog;
    FirebaseAuth firebaseAuth;
    /**
     * Next allowed spin time as "yyyy-MM-dd HH:mm:ss" in UTC; empty means no waiting.
     */
    String lastSpinTime;
    /**
     * Set alongside the spin layout's clickability by the countdown and by submitSpin.
     */
    Boolean canSpin;
    RootBeer rootBeerChecker ;
    // runs the countdown; one loop at a time, stopped while the screen is stopped
    private final Handler handler = new Handler();

    /**
     * nextInt(n) returns 0 to n-1, so the +1 makes max inclusive. Example: 6000 to 9000 becomes
     * nextInt(3001) + 6000, giving any value from 6000 through 9000. A new Random is created on
     * each call.
     */
    private int randomInRange(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Invoked by the countdown once the wait is over; it replaces the wheel's listener and the
     * layout's click listener each time. The wheel itself is disabled, so a spin starts only from
     * a tap on spinLayout.
     */
    private void setupWheel() {
        spinWheel.setItems(R.array.dummy2);
        spinWheel.setEnabled(false);

        spinWheel.setOnRotationListener(new SpinningWheelView.OnRotationListener<String>() {
            @Override
            public void onRotation() {
                Log.d("XXXX", "On Rotation");
            }

            @Override
            public void onStopRotation(String item) {

                // spinsLeft is not changed here; only the preference is. Example: with spinsLeft
                // 3, "2" is saved, and the field picks it up when the win dialog is confirmed.
                int remaining = spinsLeft - 1;
                PreferenceStore preferenceStore = new PreferenceStore(Spin.this, "", MODE_PRIVATE);
                preferenceStore.save("spin", String.valueOf(remaining));


                // item is the label of the wheel entry the rotation stopped on, and it is used as
                // the point value.
                showWinDialog(item);
            }
        });

        spinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gate on the count loaded from preferences; at zero only an error toast appears.
                if (spinsLeft > 0) {
                    float degree = 50;
                    // Only the duration (6000–9000) and the third rotate argument (30–60) vary
                    // from spin to spin.
                    int duration = randomInRange(6000, 9000);
                    int ease = randomInRange(30, 60);
                    spinWheel.rotate(degree, duration, ease);
                } else {
                    TastyToast.makeText(Spin.this, "0 Spin left..", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
            }
        });
    }

    /**
     * response is the won coin amount as a string, sent as user_points. A fresh ProgressDialog is
     * built per call, and the field is replaced each time.
     */
    public void submitSpin(String response) {

        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("loading....");

        progressDialog.setCancelable(false);

        progressDialog.show();


        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();




        JsonObject request = (JsonObject) new Gson().toJsonTree(new API());
        request.addProperty("method_name", "user_add_spin");
        request.addProperty("user_points", response);
        request.addProperty("x_auth_token", AuthTokenProvider.getToken());
        request.addProperty("email", firebaseAuth.getCurrentUser().getEmail());
        request.addProperty("Value", App.getValue(this));
        request.addProperty("firebase_id", firebaseAuth.getCurrentUser().getUid());

        String main_data = request.toString();
        params.put("data", API.encrypt(main_data));


        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {


                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Log.d("Response_spin", new String(responseBody));
                        String response = new String(responseBody);
                        try {
                            JSONObject mainObject = new JSONObject(response);
                            JSONArray uploadArray = mainObject.getJSONArray("ANDROID_REWARDS_APP");
                            for (int i = 0; i < uploadArray.length(); i++) {
                                JSONObject uploadObj = uploadArray.getJSONObject(i);
                                String success = uploadObj.getString("success");
                                // "date" is read for every entry, so a reply without it throws
                                // even when success is not "1", and the spinner is closed in the
                                // catch.
                                String date = uploadObj.getString("date");


                                // The date must be saved before startCountdown, because the
                                // countdown reads spin_time back from preferences rather than from
                                // this variable.
                                if (success.equals("1")) {
                                    PreferenceStore preferenceStore = new PreferenceStore(Spin.this, "", MODE_PRIVATE);
                                    preferenceStore.save("spin_time", date);
                                    canSpin = false;
                                    spinLayout.setClickable(false);
                                    startCountdown();


                                    progressDialog.dismiss();

                                    appHelper.showAdByProvider("");
                                }
                            }
                            // Closes the spinner also when the array is empty or no entry reports
                            // "1".
                            progressDialog.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        progressDialog.dismiss();

                    }
                }

        );

    }

    /**
     * points must be a whole-number string because of Integer.parseInt, so every wheel item has to
     * be numeric or a NumberFormatException escapes. Parsing and reformatting normalises, for
     * example, "050" to "50".
     */
    void showWinDialog(String points) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText("Coins win");
        pDialog.setContentText("" + String.valueOf(Integer.parseInt(points)) + " Coins");

        pDialog.setConfirmText(getString(R.string.ok));
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                PreferenceStore preferenceStore = new PreferenceStore(Spin.this, "", MODE_PRIVATE);
                // Picks up the decremented value that onStopRotation just saved.
                String spin = preferenceStore.load("spin", "0");
                if (spin == null && TextUtils.isEmpty(spin)) {
                    spinsLeft = 0;
                } else {
                    spinsLeft = Integer.parseInt(spin);
                }
                scoreView.setText("Left:- " + spinsLeft);
                coinsWon = Integer.parseInt(points);
                // Points are only submitted when no VPN is detected; otherwise the dialog just
                // closes.
                if (! App.isVpnConnected()){

                    submitSpin(String.valueOf(coinsWon));
                }


                pDialog.dismiss();
            }
        });
        pDialog.show();
    }

    /**
     * Clearing all pending callbacks first keeps a single polling loop, even though onCreate and
     * onResume both call this on first launch. The runnable reschedules itself before doing any
     * work, so an exception in one tick does not stop the loop, and later ticks after the wait is
     * over call setupWheel again.
     */
    void startCountdown() {
        PreferenceStore preferenceStore = new PreferenceStore(this, "", MODE_PRIVATE);
        lastSpinTime = preferenceStore.load("spin_time", "");
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            public void run() {
                handler.postDelayed(this, 1000);
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The stored time is interpreted as UTC, whatever the device time zone.
                    format.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // An empty stored time maps to the epoch, so the current time is always after
                    // it and spinning is enabled on the first tick.
                    Date endDate = lastSpinTime.isEmpty() ? new Date(0) : format.parse(lastSpinTime);
                    Date startDate = new Date();
                    if (startDate.after(endDate)) {
                        canSpin = true;
                        spinLayout.setClickable(true);
                        spinLabelView.setText("SPIN");
                        setupWheel();
                        return;
                    }
                    // Get time difference in milliseconds
                    long difference = endDate.getTime() - startDate.getTime();
                    try {
                        // Get days
                        long days = difference / (24 * 60 * 60 * 1000);
                        // Get hours
                        difference = difference - (days * 24 * 60 * 60 * 1000);
                        long hours = difference / (60 * 60 * 1000);
                        // Get minutes
                        difference = difference - (hours * 60 * 60 * 1000);
                        long minutes = difference / (60 * 1000);

                        // Get seconds
                        difference = difference - (minutes * 60 * 1000);
                        long seconds = difference / 1000;
                        // While time remains, the spin area is kept unclickable on every tick.
                        canSpin = false;
                        spinLayout.setClickable(false);
                        spinLabelView.setText(String.format("", minutes) + ":" + String.format("", seconds));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    /**
     * Stores "suspend" = "yes", then shows a non-cancellable warning whose confirm button signs
     * the user out and closes the screen.
     */
    public void showSuspendedDialog() {
        PreferenceStore preferenceStore = new PreferenceStore(this, "", MODE_PRIVATE);
        preferenceStore.save("suspend", "yes");
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Your account suspend!");
        pDialog.setContentText("Using VPN/Proxy may block your account, Turn off VPN/Proxy.\").");
        pDialog.setConfirmText(getString(R.string.ok));
        pDialog.setCancelable(false);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                pDialog.dismiss();

                firebaseAuth.signOut();
                finish();
            }
        });
        pDialog.show();
    }

    /**
     * Unlike the referral screen, back simply finishes here.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    /**
     * Click handler for the back item in the layout.
     */
    public void onClickBackItem(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        appHelper = new AdManager(this);
        firebaseAuth = FirebaseAuth.getInstance();
        rootBeerChecker = new RootBeer(this);
        LinearLayout adContainer = findViewById(R.id.adView);
        scoreView = findViewById(R.id.txt_score);
        spinLabelView = findViewById(R.id.rotate_spin);
        BannerAdHelper bannerAdHelper = new BannerAdHelper(this, adContainer);
        bannerAdHelper.showBanner();
        spinWheel = findViewById(R.id.wheel);
        // spinLayout gets no click listener here; one is attached only when the countdown finds
        // the wait over and calls setupWheel.
        spinLayout = findViewById(R.id.rotate);
        PreferenceStore preferenceStore = new PreferenceStore(this, "", MODE_PRIVATE);
        // Defaults to "0" when nothing is stored; a non-numeric stored value would make parseInt
        // throw.
        String spin = preferenceStore.load("spin", "0");
        lastSpinTime = preferenceStore.load("spin_time", "");
        if (spin == null && TextUtils.isEmpty(spin)) {
            spinsLeft = 0;
        } else {
            spinsLeft = Integer.parseInt(spin);
        }
        scoreView.setText("Left:- " + spinsLeft);
        startCountdown();


    }

    /**
     * Any one of a VPN, a proxy or a rooted device, checked in that order, raises the suspension
     * dialog. The countdown and the spin count are refreshed either way.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (App.isVpnConnected()){

            showSuspendedDialog();
        }else if (ProxyChecker.isProxyEnabled()) {
            showSuspendedDialog();

        } else if (rootBeerChecker.isRooted()) {
            showSuspendedDialog();

        }
        startCountdown();
        PreferenceStore preferenceStore = new PreferenceStore(Spin.this, "", MODE_PRIVATE);
        String spin = preferenceStore.load("spin", "0");
        lastSpinTime = preferenceStore.load("spin_time", "");
        if (spin == null && TextUtils.isEmpty(spin)) {
            spinsLeft = 0;
        } else {
            spinsLeft = Integer.parseInt(spin);
        }
        scoreView.setText("Left:- " + spinsLeft);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);

    }

}
