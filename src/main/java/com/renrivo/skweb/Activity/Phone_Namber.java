/*
 * Runs the phone-number step for the signed-in Firebase user: the user types a number, confirms it
 * in a dialog, passes a SafetyNet reCAPTCHA check, and addPhone posts the number. The server reply
 * either completes the step at once or switches the screen to an OTP form with a 45-second resend
 * timer, and the OTP is then sent through verifyPhone. Both requests build a JSON object, encrypt
 * it, post it as one form field and parse the same reply shape. VPN checks come before each
 * request and in onResume, and a detected VPN ends in sign-out. The optt extra decides whether
 * success opens Home or just closes this screen.
 */
package com.renrivo.skweb.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.renrivo.skweb.Utils.AuthTokenProvider;
import com.renrivo.skweb.Utils.Javaaescipher;
import com.sdsmdg.tastytoast.TastyToast;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.store.core.PreferenceStore;


public class Phone_Namber extends AppCompatActivity {

    EditText otpInput, phoneInput;
    TextView infoText, changeText, timerText, resendText,countryCodeText,countryCodeText2;
    Button submitButton, verifyButton;
    LinearLayout mainLayout, otpLayout;
    /**
     * Site key passed to SafetyNet.verifyWithRecaptcha every time verifySafetyNet starts a
     * challenge.
     */
    String recaptchaKey = "";
    FirebaseAuth auth;
    /**
     * Shared by both requests: each request creates and shows a new non-cancelable dialog here,
     * and every branch of its response handler dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Only one countdown runs at a time: addPhone cancels the old timer before it starts a new
     * one, and onDestroy cancels whatever is left so no tick reaches views that are gone.
     */
    CountDownTimer resendTimer;
    CircleImageView profileImage;

    /**
     * Both come from Intent extras in onCreate. referrer is sent with every request, and optFlag
     * set to "1" sends a successful user to Home. Any other non-null value just finishes this
     * activity.
     */
    String referrer,optFlag;



    /**
     * Counts the device as online only when there is an active network and it reports itself
     * connected. A null NetworkInfo means no network at all.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * Starts the asynchronous reCAPTCHA challenge. Only a non-empty token goes on to addPhone, so
     * both the first submit and the resend link lead into the same add_phone request.
     */
    private void verifySafetyNet() {

        Task<SafetyNetApi.RecaptchaTokenResponse> task = SafetyNet.getClient(this).verifyWithRecaptcha(recaptchaKey);
        task.addOnSuccessListener(this, new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
            @Override
            public void onSuccess(SafetyNetApi.RecaptchaTokenResponse recaptchaTokenResponse) {
                // An empty token is dropped without a message. VPN state is checked again after
                // the challenge, so a VPN that connected while the challenge was open stops the
                // request here.
                if (!recaptchaTokenResponse.getTokenResult().isEmpty()) {
                    if (!App.isVpnConnected()) {
                        addPhone(recaptchaTokenResponse.getTokenResult());
                    }
                }
            }
        });

        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // SafetyNet API errors are only logged with their readable status code. Any other
                // exception is shown to the user in a toast.
                if (e instanceof ApiException) {
                    // An error occurred when communicating with the
                    // SafetyNet API
                    ApiException apiException = (ApiException) e;
                    Log.d("TAG", "Error message: " + CommonStatusCodes.getStatusCodeString(apiException.getStatusCode()));
                } else {
                    // A different, unknown type of error occurred.
                    Toast.makeText(Phone_Namber.this, "Error found is : " + e, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks the user to confirm the typed number before any network work starts. The dialog can't
     * be dismissed by tapping outside, so the user must pick Confirm or Cancel.
     */
    void showConfirmDialog(String phone) {
        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText("Confirm your number");
        pDialog.setContentText("you enter " + phone + " number");
        pDialog.setCancelable(false);
        pDialog.setCancelText("Cancel");
        pDialog.setConfirmText("Confirm");
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // With a VPN active, Confirm closes the dialog without starting the check.
                // onResume is where the VPN warning itself appears.
                if (!App.isVpnConnected()) {
                    verifySafetyNet();
                }
                pDialog.dismiss();
            }
        }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                pDialog.dismiss();
            }
        }).show();
    }

    /**
     * Sends the OTP the user typed, passed in as the argument, in a verify_phone request. On
     * success it finishes the flow the same way addPhone does when no OTP is needed.
     */
    public void verifyPhone(String recaptcha) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The base object comes from serializing a fresh API instance with Gson. The cast needs
        // API to serialize to a JSON object, and the properties added below are merged into it.
        JsonObject request = (JsonObject) new Gson().toJsonTree(new API());
        request.addProperty("method_name","verify_phone");
        request.addProperty("phone",phoneInput.getText().toString() );
        request.addProperty("x_auth_token", AuthTokenProvider.getToken());
        request.addProperty("", recaptcha);
        // getCountryCode gives "" when the SIM country is not in the resource table, so the server
        // can receive an empty country_id.
        request.addProperty("country_id", getCountryCode());
        request.addProperty("referrer",referrer);
        request.addProperty("Value", App.getDeviceInfo(this));
        // Needs a signed-in Firebase user, because getCurrentUser() is dereferenced directly to
        // get the uid.
        request.addProperty("firebase_id", auth.getCurrentUser().getUid());
        // The whole JSON request is encrypted by API.encrypt and sent as a single form field named
        // data. The post goes to the address returned by Javaaescipher.decrypt().
        params.put("data", API.encrypt(request.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                    error) {

                // On a transport or HTTP error the loading dialog is dismissed and a generic toast
                // is shown. The flow stays on the current screen so the user can try again.
                Log.d("error", error.toString());
                progressDialog.dismiss();
                Toast.makeText(Phone_Namber.this, "Something Wrong. Try again later!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("Response", new String(responseBody));
                final String JsonData = new String(responseBody);
                try {

                    JSONObject object = new JSONObject(JsonData);
                    // The reply must be an object holding an ANDROID_REWARDS_APP array. Each
                    // element needs string fields success and msg, and a missing field throws
                    // JSONException, which is handled below.
                    JSONArray jsonArray = object.getJSONArray("ANDROID_REWARDS_APP");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String success = obj.getString("success");
                        obj.getString("");
                        String message = obj.getString("msg");

                        // success "1" ends the step, "0" shows the server's message as an error,
                        // and any other value shows a generic error. Every path dismisses the
                        // progress dialog.
                        if (success.equals("1")) {
                            progressDialog.dismiss();
                            TastyToast.makeText(Phone_Namber.this, message, TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                            // optFlag is compared by calling equals on it, so the starting Intent
                            // must carry an optt extra.
                            if(optFlag.equals("1")) {
                                PreferenceStore preferences = new PreferenceStore(getApplicationContext(), "", MODE_PRIVATE);
                                // Stores a marker under ottt in the PreferenceStore before Home is
                                // opened. Only the optFlag "1" path writes it.
                                preferences.save("ottt", "123");
                                Intent intent = new Intent(getApplicationContext(), Home.class);//home
                                startActivity(intent);
                                finish();
                            }else{
                                finish();
                            }
                        } else if (success.equals("0")) {
                            progressDialog.dismiss();
                            TastyToast.makeText(Phone_Namber.this, message, TastyToast.LENGTH_LONG, TastyToast.ERROR);
                        } else {
                            progressDialog.dismiss();
                            Toast.makeText(Phone_Namber.this, "Something Wrong!", Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (JSONException e) {
                    // A reply that is not in the expected JSON shape lands here. It is treated
                    // like a failed request: the dialog is closed and a generic toast is shown.
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(Phone_Namber.this, "Something Wrong!", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Sends the typed number as an add_phone request carrying the reCAPTCHA token. The reply
     * decides whether the step is already complete or the OTP screen must be shown.
     */
    public void addPhone(String recaptcha) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject request = (JsonObject) new Gson().toJsonTree(new API());
        request.addProperty("method_name","add_phone");
        request.addProperty("phone",phoneInput.getText().toString() );
        request.addProperty("x_auth_token", AuthTokenProvider.getToken());
        request.addProperty("referrer",referrer);
        request.addProperty("", recaptcha);
        request.addProperty("country_id", getCountryCode());
        request.addProperty("Value", App.getDeviceInfo(this));
        request.addProperty("firebase_id", auth.getCurrentUser().getUid());
        params.put("data", API.encrypt(request.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable
                    error) {

                Log.d("error", error.toString());
                progressDialog.dismiss();
                Toast.makeText(Phone_Namber.this, "Something Wrong. Try again later!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("Response", new String(responseBody));
                final String JsonData = new String(responseBody);
                try {

                    JSONObject object = new JSONObject(JsonData);
                    JSONArray jsonArray = object.getJSONArray("ANDROID_REWARDS_APP");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String success = obj.getString("success");
                        // This extra field picks the branch below. The value "false" means the
                        // reply settles the step directly, and any other value leads to the OTP
                        // screen unless success is "0".
                        String umessage = obj.getString("");
                        String message = obj.getString("msg");

                        if (umessage.equals("false")) {
                            if (success.equals("1")) {
                                progressDialog.dismiss();
                                TastyToast.makeText(Phone_Namber.this, message, TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                                if(optFlag.equals("1")){
                                    PreferenceStore preferences = new PreferenceStore(getApplicationContext(), "", MODE_PRIVATE);
                                    preferences.save("ottt", "123");
                                    Intent intent = new Intent(getApplicationContext(), Home.class);//home
                                    startActivity(intent);
                                    finish();
                                } else{
                                    finish();
                                }
                            } else if (success.equals("0")) {
                                progressDialog.dismiss();
                                TastyToast.makeText(Phone_Namber.this, message, TastyToast.LENGTH_LONG, TastyToast.ERROR);
                            } else {
                                progressDialog.dismiss();
                                Toast.makeText(Phone_Namber.this, "Something Wrong!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Any success value other than "0" counts as a sent OTP. It starts the
                            // resend countdown and swaps the number form for the OTP form.
                            if (!success.equals("0")) {

                                // Cancelling first matters when the resend link triggers another
                                // add_phone. Two live timers would fight over the same timer and
                                // resend views.
                                if (resendTimer != null) {
                                    resendTimer.cancel();
                                }
                                // Runs for 45000 ms and ticks every 1000 ms. The text uses integer
                                // division, so 44999 ms left reads "44 Sec". When it finishes, the
                                // timer text is hidden and the resend link appears again.
                                resendTimer = new CountDownTimer(45000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        timerText.setVisibility(View.VISIBLE);
                                        resendText.setVisibility(View.GONE);
                                        timerText.setText(millisUntilFinished / 1000 + " Sec");
                                    }

                                    @Override
                                    public void onFinish() {
                                        timerText.setVisibility(View.GONE);
                                        resendText.setVisibility(View.VISIBLE);
                                    }
                                }.start();

                                progressDialog.dismiss();
                                // Hides the number entry and shows the OTP entry. The change link
                                // in onCreate reverses this swap.
                                mainLayout.setVisibility(View.GONE);
                                otpLayout.setVisibility(View.VISIBLE);
                                String phone = phoneInput.getText().toString().trim();
                                // Shows the trimmed number, with a leading space, next to the OTP
                                // prompt so the user can see where the code was sent.
                                infoText.setText(" " + phone);

                            } else {
                                progressDialog.dismiss();
                                TastyToast.makeText(Phone_Namber.this, message, TastyToast.LENGTH_LONG, TastyToast.ERROR);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(Phone_Namber.this, "Something Wrong!", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Blocking warning shown when a VPN is detected. Its only button signs the user out of
     * Firebase and closes this activity.
     */
    public void showVpnWarning() {
        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Account suspend!");
        dialog.setContentText("Using VPN/Proxy may block your account, Turn off VPN/Proxy.\").");
        dialog.setConfirmText(getString(R.string.ok));
        dialog.setCancelable(false);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                auth.signOut();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Back only closes this activity. It leaves any running timer to onDestroy.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Handler for a layout back control. It goes through onBackPressed so both back paths behave
     * the same.
     */
    public void onClickBackItem(View obj) {
        onBackPressed();
    }

    /**
     * Binds the views, reads the optt and referrer extras, shows the SIM-derived country code and
     * profile photo, checks the network, and then wires the click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone__namber);

        submitButton = findViewById(R.id.submitBtn);
        otpInput = findViewById(R.id.etotp);
        phoneInput = findViewById(R.id.kyc_number);
        verifyButton = findViewById(R.id.otpv);
        profileImage = findViewById(R.id.kyc_image);

        mainLayout = findViewById(R.id.main);
        otpLayout = findViewById(R.id.otp);
        infoText = findViewById(R.id.textView2);
        changeText = findViewById(R.id.change);
        timerText = findViewById(R.id.timer);
        resendText = findViewById(R.id.resend);
        countryCodeText = findViewById(R.id.country_id);
        countryCodeText2 = findViewById(R.id.country_id2);

        auth = FirebaseAuth.getInstance();


        optFlag = getIntent().getStringExtra("optt");
        referrer = getIntent().getStringExtra("referrer");

        // Each call queries the telephony service and scans the country table again. Both labels
        // get the same "+code" text, which is just "+" when no match is found.
        countryCodeText.setText("+"+getCountryCode());
        countryCodeText2.setText("+"+getCountryCode());

        // Loads the Firebase profile photo, with a placeholder shown until it arrives. Exceptions
        // thrown while building the request are printed and ignored, so a bad photo never stops
        // the screen from opening.
        Uri uri = auth.getCurrentUser().getPhotoUrl();
        try {
            Picasso.with(this)
                    .load(uri)
                    .placeholder(R.drawable.user)
                    .into(profileImage);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no connection at start-up, the user is sent to the NoInternet screen and this
        // activity finishes.
        if (!isNetworkAvailable()) {
            Intent intent = new Intent(Phone_Namber.this, NoInternet.class);
            startActivity(intent);
            finish();
        }

        // Returns from the OTP form to the number form so the user can correct the number. The
        // resend timer keeps running.
        changeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainLayout.setVisibility(View.VISIBLE);
                otpLayout.setVisibility(View.GONE);

            }
        });

        // Resend runs the whole chain again: reCAPTCHA, then add_phone. The VPN check happens in
        // verifySafetyNet's success handler, not here.
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifySafetyNet();
            }
        });



        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A number shorter than 7 characters is rejected on the field itself. For example,
                // "123456" is 6 characters and shows the error, while "1234567" moves on to the
                // network check.
                if (phoneInput.getText().toString().length() < 7) {
                    phoneInput.setError("Enter correct number");
                } else {
                    if (!isNetworkAvailable()) {
                        Intent intent = new Intent(Phone_Namber.this, NoInternet.class);
                        startActivity(intent);
                        finish();
                    } else {
                        showConfirmDialog(phoneInput.getText().toString());
                    }
                }

            }
        });



        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Hides the soft keyboard before validating, so error popups and dialogs aren't
                // covered. It uses the view that currently has focus to get the window token.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isAcceptingText()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }


                // OTPs shorter than 6 characters are rejected. Longer input is accepted as typed
                // and left for the server to judge.
                if (otpInput.getText().toString().length() < 6) {
                    otpInput.setError("Enter correct OTP!");
                } else {
                    if (!isNetworkAvailable()) {
                        Intent intent = new Intent(Phone_Namber.this, NoInternet.class);
                        startActivity(intent);
                        finish();
                    } else {

                        // With a VPN active the tap does nothing here. The warning dialog comes
                        // from onResume.
                        if (!App.isVpnConnected()) {
                            verifyPhone(otpInput.getText().toString());
                        }

                    }
                }


            }
        });

    }

    /**
     * Checks for a VPN every time the screen comes to the front, including after returning from
     * the reCAPTCHA UI. A hit shows the warning that signs the user out.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (App.isVpnConnected()) {
            showVpnWarning();
        }

    }

    /**
     * Cancels the resend countdown so its ticks and onFinish don't touch views after the activity
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    /**
     * Turns the SIM's ISO country into a calling code using the CountryCodes string array, whose
     * entries are "code,ISO" pairs. For example, SIM "gb" becomes "GB", matches an entry "44,GB",
     * and returns "44". Returns "" when no entry matches.
     */
    public String getCountryCode() {

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = tm.getSimCountryIso().toUpperCase();

        String[] rl = this.getResources().getStringArray(R.array.CountryCodes);
        String[] g;
        // Each entry must contain a comma so index 1 exists. Both sides are trimmed before the
        // comparison, and the first match wins.
        for (String s : rl) {
            g = s.split(",");
            if (g[1].trim().equals(countryCodeValue.trim())) {
                return g[0];
            }
        }
        return "";
    }

}
