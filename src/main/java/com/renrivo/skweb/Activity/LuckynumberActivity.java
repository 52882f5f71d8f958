/*
 * Lets the user pick a number from 1 to 10 for one game round and submits it to the server.
 * onCreate reads the "game_id" and "img" extras and the Firebase instance token, then shows a
 * banner ad and the game image. The button opens a picker dialog whose pick button calls
 * submitScore only when App.isVpnConnected is false. submitScore adds the pick and identity fields
 * to a serialized API object, passes the JSON through API.encrypt into a "data" parameter and
 * posts it. onResume repeats the VPN check every time the screen returns and shows the suspension
 * dialog.
 */
package com.renrivo.skweb.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.renrivo.skweb.Utils.AdManager;
import com.renrivo.skweb.Utils.BannerAdHelper;
import com.renrivo.skweb.Utils.Javaaescipher;
import com.sdsmdg.tastytoast.TastyToast;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.store.core.PreferenceStore;

public class LuckynumberActivity extends AppCompatActivity implements NumberPicker.OnValueChangeListener {

    private TextView chosenNumberText;
    private Dialog numberDialog;
    /**
     * gameId and imageUrl come from the starting intent and may be null if the extras are missing.
     * firebaseToken is read once in onCreate and sent with each submission.
     */
    String gameId, imageUrl,firebaseToken;
    private ImageView imageView;
    FirebaseAuth auth;
    private z0.h.a.c.b progressDialog;
    private AdManager sessionHelper;

    static {
        // Loads the "keys" native library when the class initializes, so getMethod is bound before
        // methodName can call it. If the library is missing, class initialization fails.
        System.loadLibrary("keys");
    }


    /**
     * The confirm button dismisses the dialog and then triggers an ad through AdManager. The
     * dialog is not cancelable, so that ad path runs on every dismissal.
     */
    private void showPickedNumberDialog(String n) {
        SweetAlertDialog eDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        eDialog.setTitleText("Number Picked");
        eDialog.setContentText("Your picked number is " + n);
        eDialog.setConfirmText(getString(R.string.ok));
        eDialog.setCancelable(false);
        eDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                eDialog.dismiss();
                sessionHelper.showAdByProvider("yes");
            }
        });
        eDialog.show();
    }

    // method name of the request, provided by the native library
    private static String methodName() {
        return getMethod();
    }

    private static native String getMethod();

    /**
     * progressDialog.b() is called before the request, and progressDialog.a() is called in each
     * response path. The request carries the native method name, the picked number as the score,
     * the instance token, the auth token, the game id, game "number", App.getValue and the
     * Firebase uid. The endpoint is whatever Javaaescipher.decrypt() returns.
     */
    public void submitScore(String num) {
        progressDialog.b();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());
        jsonRequest.addProperty("method_name", methodName());
        jsonRequest.addProperty("score", num);
        jsonRequest.addProperty("token", firebaseToken);
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getAuthToken());
        jsonRequest.addProperty("game_id", gameId);
        jsonRequest.addProperty("game", "number");
        jsonRequest.addProperty("Value", App.getValue(this));
        jsonRequest.addProperty("firebase_id", auth.getCurrentUser().getUid());
        jsonRequest.addProperty("", App.getInstance().getExtraValue());

        params.put("data", API.encrypt(jsonRequest.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("Response", new String(responseBody));
                String response = new String(responseBody);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "ANDROID_REWARDS_APP" key or field throws JSONException, which is
                    // handled by the catch below. With an empty array, no dialog or toast appears
                    // and a() is never called.
                    JSONArray jsonArray = jsonObject.getJSONArray("ANDROID_REWARDS_APP");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String status = jsonObject1.getString("status");
                        String message = jsonObject1.getString("msg");
                        // Status "1" shows the server's msg in the success dialog. Any other
                        // status shows a fixed toast and ignores msg.
                        if (status.equals("1")) {
                            showPickedNumberDialog(message);
                        } else {
                            TastyToast.makeText(LuckynumberActivity.this, "You already picked number for this round.", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }
                        progressDialog.a();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.a();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressDialog.a();
                TastyToast.makeText(LuckynumberActivity.this, "Something wrong please try again later", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        });
    }

    /**
     * The picker range is 1 to 10 with wrapping disabled, so the wheel stops at both ends. The
     * dialog is not cancelable, so only the pick or cancel button closes it.
     */
    public void showNumberPicker(boolean setInitialValue) {
        numberDialog = new Dialog(this, R.style.Theme_Dialog);
        numberDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        numberDialog.setCancelable(false);
        numberDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        numberDialog.setContentView(R.layout.number_dialog);

        Button pickBtn = numberDialog.findViewById(R.id.button2);
        Button cancelBtn = numberDialog.findViewById(R.id.button3);
        NumberPicker numberPicker = numberDialog.findViewById(R.id.numberPicker1);
        numberPicker.setMaxValue(10);
        numberPicker.setMinValue(1);
        numberPicker.setWrapSelectorWheel(false);

        numberPicker.setOnValueChangedListener(this);

        pickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label is updated even when a VPN blocks the submission, and the dialog
                // closes in both cases.
                chosenNumberText.setText("Your Choose: " + String.valueOf(numberPicker.getValue()));
                if (!App.isVpnConnected()) {
                    submitScore(String.valueOf(numberPicker.getValue()));
                }
                numberDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberDialog.dismiss();
            }
        });

        numberDialog.show();
    }

    /**
     * The "suspend" flag is saved before the dialog is shown, so it persists even if the user
     * never confirms. Confirming signs the user out and finishes this screen.
     */
    public void showSuspendedDialog() {
        PreferenceStore preferenceReader = new PreferenceStore(this, "", MODE_PRIVATE);
        preferenceReader.save("suspend", "yes");
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText("Your account suspend!");
        sDialog.setContentText("Using VPN/Proxy may block your account, Turn off VPN/Proxy.\").");
        sDialog.setConfirmText(getString(R.string.ok));
        sDialog.setCancelable(false);
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sDialog.dismiss();
                auth.signOut();
                finish();
            }
        });
        sDialog.show();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        // Does not call super, so leaving the screen depends on AdManager.
        sessionHelper.showAdByProvider("yes");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luckynumber);
        auth = FirebaseAuth.getInstance();
        sessionHelper = new AdManager(this);
        firebaseToken = FirebaseInstanceId.getInstance().getToken();
        gameId = getIntent().getStringExtra("game_id");
        imageUrl = getIntent().getStringExtra("img");

        progressDialog = new z0.h.a.c.b(LuckynumberActivity.this, false);

        LinearLayout adContainerView = findViewById(R.id.adView);

        BannerAdHelper adHelper = new BannerAdHelper(this, adContainerView);

        adHelper.showBanner();

        chosenNumberText = findViewById(R.id.textView1);
        imageView = findViewById(R.id.img);
        Button button = findViewById(R.id.button11);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNumberPicker(true);
            }
        });

        Glide.with(this)
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(R.drawable.fortuneclipse).error(R.drawable.fortuneclipse))
                .into(imageView);
    }


    /**
     * Runs after onCreate and on every return to the screen. A VPN detected at any of those points
     * shows the suspension dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (App.isVpnConnected()) {
            showSuspendedDialog();
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Logs only. The picked value is read straight from the picker when the pick button is
        // pressed.
        Log.i("value is", "" + newVal);
    }

}
