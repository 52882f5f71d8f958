/*
 * Lets the signed-in user request a withdrawal of reward points to a payout method passed in by
 * the launching Intent. onCreate reads the Intent extras, binds the views and, unless the account
 * is blocked, calls loadPoints to fetch the balance and the stored payout number from the server.
 * Pressing the transfer button checks the inputs, the network and the minimum amount, then opens
 * showConfirmDialog. Confirming runs attestAndWithdraw, which gets a SafetyNet reCAPTCHA token and
 * passes it to submitWithdraw. Both server calls send one encrypted "data" field holding a JSON
 * object built from API, and both read an "ANDROID_REWARDS_APP" array from the reply.
 */
package com.renrivo.skweb.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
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
import com.renrivo.skweb.Utils.AdManager;
import com.renrivo.skweb.Utils.AuthTokenProvider;
import com.renrivo.skweb.Utils.Javaaescipher;
import com.onesignal.OneSignal;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.store.core.PreferenceStore;


public class Paytm extends AppCompatActivity {

    /**
     * View references bound in onCreate; finalBalance shows the balance and contentLayout stays
     * hidden until loadPoints succeeds.
     */
    TextView withdrawText, balanceLabel, paytmNumberText, minimumWithdrawText, noteText, income, finalBalance;
    EditText phoneNumberInput, withdrawAmountInput;
    Button transferButton, transferNowButton;
    private ProgressDialog progressDialog;
    LinearLayout contentLayout;
    SpinKitView loader;
    /**
     * method comes from the Intent, playerId is filled later by the OneSignal callback, and token
     * is the Firebase instance token sent by loadPoints.
     */
    String method, playerId, token;
    FirebaseAuth firebaseAuth;
    RelativeLayout rootLayout;

    /**
     * Site key handed to the SafetyNet reCAPTCHA check in attestAndWithdraw.
     */
    String siteKey = "";
    private AdManager adsHelper;

    /**
     * Reports true only when there is an active network that is connected; a null NetworkInfo
     * counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Native method implemented in the 'keys' library.
     */
    private native static String getMethod();

    static {
        // Loads the "keys" native library when the class is first used, so getMethod can be
        // linked; without it any call to getMethod throws UnsatisfiedLinkError.
        System.loadLibrary("keys");
    }

    /**
     * Supplies the "method_name" value that submitWithdraw sends, taken from the native library
     * rather than a Java constant.
     */
    private static String getMethodName() {
        return getMethod();
    }

    /**
     * Runs the reCAPTCHA check asynchronously; the withdrawal is only sent from the success
     * callback, so nothing reaches the server when attestation fails.
     */
    private void attestAndWithdraw(final String paymentMode) {
        // Verify the user with SafetyNet reCAPTCHA.
        Task<SafetyNetApi.RecaptchaTokenResponse> task =
                SafetyNet.getClient(this)
                        .verifyWithRecaptcha(siteKey);
        task.addOnSuccessListener(this, new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
            @Override
            public void onSuccess(SafetyNetApi.RecaptchaTokenResponse recaptchaTokenResponse) {


                // An empty token does nothing at all: no dialog, no message, no request.
                if (!recaptchaTokenResponse.getTokenResult().isEmpty()) {

                    // The blocked state is checked again here because it may have changed while
                    // the reCAPTCHA prompt was open.
                    if (!App.isBlocked()) {
                        // Token string
                        String tokenResult = recaptchaTokenResponse.getTokenResult();
                        submitWithdraw(paymentMode, tokenResult);

                    }
                }
            }
        });

        // Handle errors.
        task.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // ApiException failures are only logged with their status name; any other
                // exception is shown to the user as a Toast.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Log.d("TAG", "Error message: " +
                            CommonStatusCodes.getStatusCodeString(apiException.getStatusCode()));
                } else {
                    Toast.makeText(Paytm.this, "Error found is : " + e, Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Shown when the server reports success. Its only button dismisses the dialog and then calls
     * onBackPressed, so leaving the screen goes through the ad flow.
     */
    public void showSuccessDialog(String message) {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Paytm.this, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText("Success");
        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.setConfirmText(getString(R.string.ok));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                onBackPressed();
            }

        }).show();

    }

    /**
     * Sends the withdrawal request. The amount and payout details are read from the text fields at
     * send time, so edits made after confirming are the ones sent.
     */
    public void submitWithdraw(String paymentMode, String tokenResult) {
        // The dialog is non-cancelable and is dismissed on every path below: after the reply loop,
        // on a JSON error and on a network failure.
        progressDialog.show();
        progressDialog.setMessage("Loading..");
        progressDialog.setCancelable(false);

        AsyncHttpClient client = new AsyncHttpClient();
        com.loopj.android.http.RequestParams params = new RequestParams();
        // Starts from the fields of a fresh API object serialized by Gson, then adds the
        // request-specific properties on top.
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());

        jsonRequest.addProperty("method_name", getMethodName());
        jsonRequest.addProperty("user_points", withdrawAmountInput.getText().toString());
        jsonRequest.addProperty("payment_mode", paymentMode);
        jsonRequest.addProperty("", playerId);
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getAuthToken());
        jsonRequest.addProperty("responce", tokenResult);
        jsonRequest.addProperty("Value", App.getDeviceStatus(this));
        // Assumes a signed-in Firebase user; getCurrentUser() returning null would throw here.
        jsonRequest.addProperty("name",firebaseAuth.getCurrentUser().getDisplayName());
        jsonRequest.addProperty("firebase_id",firebaseAuth.getCurrentUser().getUid());
        jsonRequest.addProperty("bank_details", phoneNumberInput.getText().toString());


        // The whole JSON request is encrypted with API.encrypt and sent as a single "data" form
        // parameter.
        params.put("data", API.encrypt(jsonRequest.toString()));

        // The target URL is whatever Javaaescipher.decrypt() returns; loadPoints posts to the same
        // address.
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.d("Response", new String(bytes));
                String response = new String(bytes);

                try {
                    JSONObject obj = new JSONObject(response);

                    // Each entry in the reply array produces one dialog. A "success" value of
                    // exactly "1" gives the success dialog and any other value gives the error
                    // dialog with the server's "msg" text.
                    JSONArray dataArray = obj.getJSONArray("ANDROID_REWARDS_APP");
                    for (int i1 = 0; i1 < dataArray.length(); i1++) {
                        JSONObject dataobj = dataArray.getJSONObject(i1);
                        String msg = dataobj.getString("msg");
                        String suc = dataobj.getString("success");

                        if (suc.equals("1")) {
                            showSuccessDialog(msg);
                        } else {
                            showErrorDialog(msg);
                        }

                    }

                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Network or HTTP failures only close the progress dialog; the user gets no
                // message.
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Warning dialog whose button only dismisses it, so the user stays on the form and can retry.
     */
    public void showErrorDialog(String message) {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Paytm.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Opps");
        sweetAlertDialog.setContentText(message);
        sweetAlertDialog.setConfirmText(getString(R.string.ok));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();

            }

        }).show();

    }

    /**
     * On confirm it signs the user out of Firebase and closes this screen; it cannot be cancelled.
     */
    public void showSuspendedDialog() {

        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Paytm.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Your account suspend!");
        sweetAlertDialog.setContentText("Using VPN/Proxy may block your account, Turn off VPN/Proxy.\").");
        sweetAlertDialog.setConfirmText(getString(R.string.ok));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                firebaseAuth.signOut();
                finish();

            }

        }).show();

    }

    /**
     * Fetches the current balance and stored payout number. The stored "suspend" preference, empty
     * when unset, is sent along with the device status and Firebase UID.
     */
    public void loadPoints() {
        String sus_val = new PreferenceStore(this, "", MODE_PRIVATE).load("suspend", "");

        AsyncHttpClient client = new AsyncHttpClient();
        com.loopj.android.http.RequestParams params = new RequestParams();
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(new API());
        jsonRequest.addProperty("method_name", "get_point");
        jsonRequest.addProperty("password", playerId);
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getAuthToken());
        jsonRequest.addProperty("token", token);
        jsonRequest.addProperty("Value", App.getDeviceStatus(this));
        jsonRequest.addProperty("suspend", sus_val);
        jsonRequest.addProperty("firebase_id",firebaseAuth.getCurrentUser().getUid());

        params.put("data", API.encrypt(jsonRequest.toString()));

        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                Log.d("Response", new String(bytes));
                String response = new String(bytes);

                try {
                    JSONObject obj = new JSONObject(response);

                    JSONArray dataArray = obj.getJSONArray("ANDROID_REWARDS_APP");
                    for (int i1 = 0; i1 < dataArray.length(); i1++) {
                        JSONObject dataobj = dataArray.getJSONObject(i1);

                        // In this reply, "success" holds the balance text shown in finalBalance,
                        // not a status flag.
                        String val = dataobj.getString("success");
                        String phone = dataobj.getString("phone");

                        // For the special-cased method, a "phone" value of "1" means no number is
                        // on file yet: the user is sent to Phone_Namber and this screen closes.
                        // Any other value is treated as the number itself and locked into the
                        // field.
                        if (method.equals("Paytm")) {
                            if (phone.equals("1")) {
                                Intent i2 = new Intent(getApplicationContext(), Phone_Namber.class);
                                i2.putExtra("optt", "2");
                                i2.putExtra("referrer", "1");
                                startActivity(i2);
                                finish();
                            } else {
                                phoneNumberInput.setEnabled(false);
                                phoneNumberInput.setText(phone);
                                finalBalance.setText(val);
                                loader.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            finalBalance.setText(val);
                            loader.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // Failures are only logged; the loader keeps spinning.
                Log.d("error", throwable.toString());
            }
        });

    }

    /**
     * Does not call super, so the system back action never runs here; leaving is left to
     * AdManager.showAdByProvider.
     */
    @Override
    public void onBackPressed() {

        adsHelper.showAdByProvider("yes");
    }

    /**
     * Click handler for the back item in the layout; it takes the same ad-driven path as the
     * hardware back key.
     */
    public void onClickBackItem(View view) {

        onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paytm);


        // initialize Ad instance
        adsHelper = new AdManager(this);

        rootLayout = findViewById(R.id.rootLayout);
        final TextView title = findViewById(R.id.hed1);
        final TextView tv_training_type = findViewById(R.id.hed2);
        phoneNumberInput = findViewById(R.id.number);

        // With no stored value, the splash screen is started; finish() only schedules the close,
        // so the setup below still runs.
        if (UtilsHolder.utils.getStoredValue().matches("")) {
            startActivity(new Intent(Paytm.this, SplashScreen.class));
            finish();
        }

        Intent i = getIntent();
        method = i.getStringExtra("method");
        final String image_url = i.getStringExtra("");
        final String point = i.getStringExtra("sub");
        final String titleText = i.getStringExtra("title");
        final String rewardImage = i.getStringExtra("img");
        String type = i.getStringExtra("point");
        String hint = i.getStringExtra("hint");
        // The "point" extra is the minimum withdrawal and must be an integer string, or parseInt
        // throws. For example "100" gives minimumCoinsPaytm2 = 99, so the later check amount > 99
        // lets 100 through and rejects 99.
        int minimumCoinsPaytm = Integer.parseInt(i.getStringExtra("point"));
        int minimumCoinsPaytm2 = minimumCoinsPaytm-1;

        title.setText(titleText + " = " + point);

        tv_training_type.setVisibility(View.GONE);
        phoneNumberInput.setHint(hint);
        // playerId is filled asynchronously, so requests sent before this callback runs carry
        // whatever playerId holds at that moment.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                playerId = userId;
            }
        });

        progressDialog = new ProgressDialog(this);
        finalBalance = findViewById(R.id.tv_finalbalance);
        paytmNumberText = findViewById(R.id.tv_paytmnumber);
        balanceLabel = findViewById(R.id.tv_finalbalanc);
        withdrawText = findViewById(R.id.tv_withdraw);
        income = findViewById(R.id.tv_income);
        minimumWithdrawText = findViewById(R.id.tv_minimumWithdrawAmount);
        noteText = findViewById(R.id.hed3);
        withdrawAmountInput = findViewById(R.id.et_withdraw_amount);
        transferButton = findViewById(R.id.transferBtn);
        transferNowButton = findViewById(R.id.transfer);
        contentLayout = findViewById(R.id.test);
        loader = findViewById(R.id.spin_kit_paytm);

        // The amount field is prefilled with the minimum from the "point" extra.
        withdrawAmountInput.setText(type);

        firebaseAuth = FirebaseAuth.getInstance();
        token = FirebaseInstanceId.getInstance().getToken();
        String userId = firebaseAuth.getCurrentUser().getUid().substring(firebaseAuth.getCurrentUser().getUid().length() - 6);
        // Blocked accounts never load points, so the loader stays visible and onResume shows the
        // suspension dialog instead.
        if (!App.isBlocked()) {
            loadPoints();
        }


        // The note text depends only on the method extra; the special-cased method gets the fee
        // and 24-hour text.
        if (method.equals("Paytm")) {
            noteText.setText("Charges:- GST + 2% & payment will deliverd in 24 working hours");
        } else {
            noteText.setText("Payment will deliverd in 48 working hours");
        }

        // Checks in order: payout details, amount, network, then the minimum. Only a passing,
        // unblocked request reaches the confirm dialog.
        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //recaptcha

                if (!phoneNumberInput.getText().toString().equals("")) {
                    if (!withdrawAmountInput.getText().toString().equals("")) {
                        // With no connection the user is sent to NoInternet and this screen closes
                        // instead of queuing the request.
                        if (!isNetworkAvailable()) {
                            Intent i = new Intent(Paytm.this, NoInternet.class);
                            startActivity(i);
                            finish();
                            return;
                        }
                        // parseDouble accepts decimals, and a non-numeric amount throws here.
                        if (Double.parseDouble(withdrawAmountInput.getText().toString())>minimumCoinsPaytm2){
                            if (!App.isBlocked()) {
                                showConfirmDialog(method, phoneNumberInput.getText().toString(), titleText);
                            }
                        } else {
                            final Snackbar snackBar = Snackbar.make(rootLayout, "Minimum withdraw coins " + minimumCoinsPaytm, Snackbar.LENGTH_SHORT);
                            snackBar.show();
                        }

                    } else {
                        withdrawAmountInput.setError("Please enter coins!");
                    }
                } else {
                    phoneNumberInput.setError("Please enter details!");
                }

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        if (App.isBlocked()) {
            showSuspendedDialog();
        }
    }

    /**
     * The method parameter hides the field of the same name, and point receives the reward title
     * from onCreate, not a number.
     */
    void showConfirmDialog(String method, String number, String point) {


        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(Paytm.this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Redeem Request " + point);
        sweetAlertDialog.setContentText("" + method + " - " + number);
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCancelText("Cancel");
        sweetAlertDialog.setConfirmText("Confirm");
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                // Attestation starts before the dialog is dismissed; the request itself goes out
                // later from the reCAPTCHA success callback.
                attestAndWithdraw(method);
                sweetAlertDialog.dismiss();

            }

        })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();

                    }

                }).show();


    }
}
