/*
 * Lets the signed-in user redeem another user's referral code and reveal their own, which is the
 * last six characters of their Firebase uid. Submitting a non-empty code that differs from their
 * own starts a SafetyNet reCAPTCHA check. A non-empty token with no VPN leads to submitReferCode,
 * which builds a JSON request, encrypts it into one form field and posts it. The server's reply
 * decides between a success toast followed by onBackPressed, or an error toast. The submit
 * button's clickability is the guard against repeat submissions: it is turned off when a check
 * starts and turned back on by the failure paths. Each return to the foreground rechecks for a
 * VPN.
 */
package com.renrivo.skweb.Activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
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
import com.sdsmdg.tastytoast.TastyToast;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.store.core.PreferenceStore;


public class Refer extends AppCompatActivity {
    FirebaseAuth firebaseAuth;
    EditText referCodeInput;
    Button submitButton;
    TextView seeCodeView, codeView;
    ImageView copyView;
    /**
     * Set once in onCreate and compared with the typed code to refuse self-referral.
     */
    String ownReferCode;
    private AdManager appHelper;
    private ProgressDialog progressDialog;
    /**
     * Site key handed to SafetyNet's verifyWithRecaptcha.
     */
    String siteKey = "";

    static {
        // Runs when the class is initialised, so the native getMethod is bound before any instance
        // can call it; if the library cannot be loaded, class initialisation fails with
        // UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    /**
     * Implemented in the "keys" native library; its result is sent as method_name in the referral
     * request.
     */
    private static native String getMethod();

    private static String getMethodName() {
        return getMethod();
    }

    /**
     * Asynchronous: the result arrives in the listeners below, which are registered with this
     * activity and are dropped when it stops, so a late result after leaving the screen is not
     * delivered.
     */
    private void verifySafetyNet() {

        Task<SafetyNetApi.RecaptchaTokenResponse> task = SafetyNet.getClient(this)
                .verifyWithRecaptcha(siteKey);
        task.addOnSuccessListener(this, new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                    @Override
                    public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                        // An empty token submits nothing and leaves the button in the state the
                        // click handler set.
                        if (!response.getTokenResult().isEmpty()) {
                            submitButton.setClickable(false);
                            // The referral is only sent when no VPN is detected.
                            if (! App.isVpnConnected()){

                                submitReferCode( response.getTokenResult() );
                            }


                        }
                    }
                });
        task.addOnFailureListener(this, new OnFailureListener() {

            @Override
            public void onFailure(Exception e) {

                // SafetyNet status failures are only logged; any other exception is shown to the
                // user as a toast. Both branches make the button clickable again for a retry.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.d("TAG", "Error message: " + CommonStatusCodes.getStatusCodeString(apiException.getStatusCode()));
                    submitButton.setClickable(true);

                } else {
                    submitButton.setClickable(true);

                    Toast.makeText(Refer.this, "Error found is : " + e, Toast.LENGTH_SHORT).show();

                }
            }
        });

    }

    /**
     * Records "suspend" = "yes" in preferences before showing the dialog. Because the dialog
     * cannot be cancelled, the confirm button is the only way out, and it signs the user out and
     * closes this screen.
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
     * response is the reCAPTCHA token, sent under the key "responce". Needs a signed-in Firebase
     * user and the ProgressDialog created in onCreate.
     */
    public void submitReferCode(String response) {

        progressDialog.show();
        progressDialog.setMessage("Loading..");

        progressDialog.setCancelable(false);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();



        // API's serialised fields form the base object; the cast assumes Gson produces a JSON
        // object for it.
        JsonObject request = (JsonObject) new Gson().toJsonTree(new API());
        request.addProperty("method_name", getMethodName());
        request.addProperty("referrer", referCodeInput.getText().toString());
        request.addProperty("x_auth_token", AuthTokenProvider.getToken());
        request.addProperty("Value", App.getValue(this));
        request.addProperty("responce", response);
        request.addProperty("firebase_id", firebaseAuth.getCurrentUser().getUid());

        String main_data = request.toString();
        // The whole JSON request travels encrypted as the single "data" parameter.
        params.put("data", API.encrypt(main_data));


        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {


                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        Log.d("Response", new String(responseBody));
                        String response = new String(responseBody);
                        try {
                            JSONObject mainObject = new JSONObject(response);
                            JSONArray uploadArray = mainObject.getJSONArray("ANDROID_REWARDS_APP");
                            // Each entry in the ANDROID_REWARDS_APP array is handled in turn.
                            // success "1" shows the server message as a success toast and leaves
                            // through onBackPressed; any other value shows it as an error toast.
                            for (int i = 0; i < uploadArray.length(); i++) {
                                JSONObject uploadObj = uploadArray.getJSONObject(i);
                                String msg = uploadObj.getString("msg");
                                String success = uploadObj.getString("success");
                                if (success.equals("1")) {
                                    TastyToast.makeText(Refer.this, msg, TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                                    progressDialog.dismiss();
                                    onBackPressed();
                                } else {
                                    progressDialog.dismiss();
                                    TastyToast.makeText(Refer.this, msg, TastyToast.LENGTH_LONG, TastyToast.ERROR);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            submitButton.setClickable(true);
                            TastyToast.makeText(Refer.this, "Please try again later..", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                        // Network or HTTP error: the spinner is closed and the button unlocked for
                        // another attempt.
                        progressDialog.dismiss();
                        submitButton.setClickable(true);
                        TastyToast.makeText(Refer.this, "Please try again later..", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                    }
                }

        );
    }

    /**
     * Does not call super, so whether the screen actually closes is left to
     * AdManager.showAdByProvider.
     */
    @Override
    public void onBackPressed() {
        appHelper.showAdByProvider("yes");
    }

    /**
     * Click handler for the back item in the layout; it goes through the same ad path.
     */
    public void onClickBackItem(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);
        firebaseAuth = FirebaseAuth.getInstance();
        progressDialog = new ProgressDialog(this);

        referCodeInput = findViewById(R.id.inputrefercode);
        seeCodeView = findViewById(R.id.see_code);
        codeView = findViewById(R.id.code);
        copyView = findViewById(R.id.copy);
        submitButton = findViewById(R.id.refercodesubmit);
        LinearLayout adContainer = findViewById(R.id.adView);
        // Example: a 28-character uid gives substring(22), its last six characters. A uid shorter
        // than six characters would throw here.
        final int length = firebaseAuth.getCurrentUser().getUid().length();
        ownReferCode = firebaseAuth.getCurrentUser().getUid().substring(length - 6);
        appHelper = new AdManager(this);

        BannerAdHelper bannerAdHelper = new BannerAdHelper(this, adContainer);
        bannerAdHelper.showBanner();
        submitButton.setOnClickListener(v -> {
            if (referCodeInput.getText().toString().equals("")) {

                referCodeInput.setError("Enter Refer Code");
            } else {

                // A typed code equal to the user's own code is refused before any network call.
                if (!referCodeInput.getText().toString().equals(ownReferCode)) {
                    verifySafetyNet();


                    // Set right after starting the asynchronous check; the failure listeners turn
                    // it back on.
                    submitButton.setClickable(false);
                } else {

                    submitButton.setClickable(true);
                    Toast.makeText(Refer.this, "You can't use your own refer code", Toast.LENGTH_LONG).show();
                }

            }


        });
        seeCodeView.setOnClickListener(v -> {
            codeView.setVisibility(View.VISIBLE);
            copyView.setVisibility(View.VISIBLE);

        });
        // Places a plain-text clip labelled "Refer Code" on the system clipboard and confirms with
        // a toast.
        copyView.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Refer Code", "");
            clipboard.setPrimaryClip(clip);
            TastyToast.makeText(getApplicationContext(), getString(R.string.copy), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
        });
    }

    /**
     * Runs on every return to the foreground, not only on first launch, so turning on a VPN
     * mid-session still triggers the suspension dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (App.isVpnConnected()){

            showSuspendedDialog();

        }

    }


}
