/*
 * Runs first-time sign-in: the screen offers Google or Facebook login, turns the provider token
 * into a Firebase session, passes a SafetyNet reCAPTCHA check, then posts an encoded registration
 * request and routes by the server's success code to the home screen, a phone-number screen or an
 * error. onCreate sets up the install-referrer lookup, notification ids, sign-in clients and the
 * one-time disclosure dialog, while onResume repeats clone, VPN, proxy and root checks each time
 * the screen comes back. Fields such as fcmToken, password, deviceId and authToken are filled by
 * earlier callbacks and read later by registerUser, so the request carries whatever values have
 * arrived by then. The stored "referrer" preference links the install-referrer callback to that
 * request.
 */
package com.renrivo.skweb.Activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.API;
import com.renrivo.skweb.Utils.AdManager;
import com.renrivo.skweb.Utils.App;
import com.renrivo.skweb.Utils.AuthTokenProvider;
import com.renrivo.skweb.Utils.Javaaescipher;
import com.renrivo.skweb.Utils.ProxyChecker;
import com.onesignal.OneSignal;
import com.scottyab.rootbeer.RootBeer;

import storage.prefs.core.PreferenceStore;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.model.core.JsonRequest;
import json.model.core.JsonSerializer;

/**
 * Holds sign-in state across several asynchronous callbacks (Firebase, Facebook, Google,
 * SafetyNet, OneSignal, install referrer) that can finish in any order on the main thread.
 */
public class onBoarding extends AppCompatActivity {

    /**
     * Receives the results forwarded in onActivityResult; without that forwarding the Facebook
     * LoginButton callback registered in onCreate would never fire.
     */
    private CallbackManager callbackManager;
    GoogleSignInClient googleSignInClient;
    /**
     * Only logs sign-in changes; it is attached in onStart and detached in onStop so it lives only
     * while the screen is visible.
     */
    private FirebaseAuth.AuthStateListener authStateListener;
    FirebaseAuth firebaseAuth;

    /**
     * Created anew on each registerUser call and dismissed in every response branch, including
     * JSON and network failures.
     */
    ProgressDialog progressDialog;

    /**
     * fcmToken and deviceId are set in onCreate; email and referralCode are derived inside
     * registerUser from the current Firebase user.
     */
    String fcmToken, email, deviceId, referralCode;
    String recaptchaSiteKey = "";

    /**
     * Filled with the OneSignal user id when that callback arrives; it stays null if registration
     * runs first.
     */
    String password;

    /**
     * Holds the provider token (Facebook access token or Google ID token), stored before Firebase
     * sign-in and passed on to the registration request.
     */
    String authToken = "";

    String countryCode;

    /**
     * Connected in onCreate; the connection is ended after the referrer has been read
     * successfully.
     */
    public InstallReferrerClient installReferrerClient;

    /**
     * Built in onCreate and queried on every onResume for the root check.
     */
    RootBeer rootBeer;


    /**
     * Collects only the storage permissions not yet granted and asks for them in one dialog with
     * request code 123; returns true only when both are already granted, and its caller in
     * showDisclosure ignores the result.
     */
    private boolean requestStoragePermissions() {
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        List<String> listPermissionsNeeded = new ArrayList<>();


        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // Example: read already granted but write not gives a one-element request; both missing
        // gives a two-element request.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), 123);
            return false;
        }
        return true;
    }





    /**
     * Looks at the app's internal files path. A path containing "999" (such as a secondary user
     * id) or holding more than two dots is treated as a cloned copy: a toast is shown and the
     * screen closes two seconds later.
     */
    private void checkForCloning() {
        String getDataDir = this.getFilesDir().getPath();
        if (getDataDir.contains("999")){
            Toast.makeText(this, "This app does not work in a cloning environment!", Toast.LENGTH_SHORT).show();
            finishDelayed();
            return;
        }

        // Example: /data/user/0/com.renrivo.skweb/files has two dots, so count is 2 and the check
        // passes; a path with one extra dotted segment gives 3 and triggers the close.
        int count = countDots(getDataDir);
        if (count > 2){
            Toast.makeText(this, "This app does not work in a cloning environment!", Toast.LENGTH_SHORT).show();
            finishDelayed();
            return;
        }


    }

    /**
     * Stops scanning once the counter reaches 3, because the loop condition is counter <= 2; the
     * result is therefore at most 3, which is enough for the greater-than-two test in
     * checkForCloning.
     */
    private int countDots(String path) {
        int counter = 0;
        for (int i=0; i< path.length() && counter <= 2; i++) {
            char c = path.charAt(i);
            if (c == '.') {
                counter++;
            }
        }
        return counter;
    }


    /**
     * Stores the access token in authToken before signing in, so the completion callback forwards
     * the same token. Only a successful Firebase sign-in moves on to reCAPTCHA with provider
     * "Facebook"; a failure just shows a toast.
     */
    private void firebaseAuthWithFacebook(AccessToken token) {
        Log.d("onBoarding Activity", "handleFacebookAccessToken:" + token);

        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        authToken = token.getToken();
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(onBoarding.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d("onBoarding Activity", "handleFacebookAccessToken:onComplete:" + task.isSuccessful());

                        if (!task.isSuccessful()) {
                            Log.w("onBoarding Activity", "handleFacebookAccessToken", task.getException());
                            Toast.makeText(onBoarding.this, "something went wrong!!!", Toast.LENGTH_SHORT).show();
                        } else {
                            verifyRecaptchaAndRegister("Facebook", authToken);
                        }

                    }
                });
    }

    /**
     * Signs into Firebase with the Google ID token, which GoogleSignInOptions in onCreate
     * requests. The null argument means no access token is sent. Success continues with provider
     * "Google".
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        Log.d("onBoarding Activity", "firebaseAuthWithGoogle: " + acct.getId());

        authToken = acct.getIdToken();

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(onBoarding.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        Log.d("onBoarding Activity", "firebaseAuthWithGoogle: onComplete:" + task.isSuccessful());
                        if (task.isSuccessful()) {
                            Log.d("onBoarding Activity", "firebaseAuthWithGoogle: success");
                            verifyRecaptchaAndRegister("Google", authToken);
                        } else {
                            Log.w("onBoarding Activity", "firebaseAuthWithGoogle: failure", task.getException());
                            Toast.makeText(onBoarding.this, "something went wrong!!!", Toast.LENGTH_SHORT).show();

                        }
                    }
                });

    }

    /**
     * Returns false when no active network exists or it is not connected; both button handlers use
     * it to block sign-in and the privacy link while offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The two-second delay lets the clone-warning toast stay visible before the activity closes;
     * the Handler posts to the looper of the thread that calls it, which is the main thread from
     * onResume.
     */
    private void finishDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBoarding.this.finish();
            }
        }, 2000);
    }

    static {
        // Loads the native "keys" library when the class is first initialised, before any call to
        // getMethod; if loading fails the class cannot be used at all.
        System.loadLibrary("keys");
    }

    /**
     * Implemented in the native library; its value is sent as "method_name" in the registration
     * request.
     */
    private static native String getMethod();

    private static String getMethodName() {
        return getMethod();
    }

    /**
     * Request code 9001 must match the check in onActivityResult, or the Google result would be
     * ignored.
     */
    private void startGoogleSignIn() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, 9001);
    }

    /**
     * Gets a reCAPTCHA token for the stored site key. Registration starts only when the token is
     * non-empty and no VPN is active; otherwise the flow stops with no message to the user.
     */
    private void verifyRecaptchaAndRegister(final String loginType, final String authToken) {
        Task<SafetyNetApi.RecaptchaTokenResponse> task =
                SafetyNet.getClient(this).verifyWithRecaptcha(recaptchaSiteKey);

        task.addOnSuccessListener(this, new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                    @Override
                    public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                        if (!response.getTokenResult().isEmpty()) {
                            if (!App.isVpnActive()){
                                registerUser(loginType, response.getTokenResult(), authToken);
                            }
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Errors from the reCAPTCHA service are only logged with their status
                        // text; any other exception is shown to the user as a toast.
                        if (e instanceof ApiException) {
                            // An error occurred when communicating with the
                            // reCAPTCHA service. Refer to the status code to
                            // handle the error appropriately.
                            ApiException apiException = (ApiException) e;
                            int statusCode = apiException.getStatusCode();
                            Log.d("TAG", "Error message: " +
                                    CommonStatusCodes.getStatusCodeString(statusCode));
                        } else {
                            Toast.makeText(onBoarding.this, "Error found is : " + e, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    /**
     * Sets up everything before the user can tap a sign-in button: window and layout, the
     * asynchronous referrer and id lookups, both sign-in clients, the button handlers and the
     * disclosure dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_onboarding);


        FirebaseInstanceId.getInstance().getToken();

        rootBeer = new RootBeer(this);

        //referrer
         installReferrerClient = InstallReferrerClient.newBuilder(this).build();
        // The referrer connection is asynchronous; only the OK response code is handled, and every
        // other code falls through the switch without effect.
        installReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:

                        Log.d("Install_referral", "onInstallReferrerSetupStart: Connection establish");
                        ReferrerDetails response = null;
                        try {
                            response = installReferrerClient.getInstallReferrer();

                            String installReferralCode = response.getInstallReferrer();
                            Log.d("InstallReferralCode", "onInstallReferrerSetupFinished: "+installReferralCode);
                            // Referrers containing "utm_source" are not stored, so registerUser
                            // falls back to its default "1" for those installs.
                            if (!response.getInstallReferrer().contains("utm_source")){
                                new PreferenceStore(getApplicationContext(), "", Context.MODE_PRIVATE).putString("referrer", installReferralCode);
                            }
                            installReferrerClient.endConnection();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }


                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.d("TAG", "onInstallReferrerServiceDisconnected: ");
            }
        });




        // getToken returns null until a token has been generated, so registerUser may send a null
        // "token".
        fcmToken = FirebaseInstanceId.getInstance().getToken();

        // Delivers the OneSignal user id asynchronously; it is kept in password and sent under
        // that key at registration.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                password = userId;
            }
        });


        //device id
        deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // requestIdToken is what makes acct.getIdToken() non-null, which firebaseAuthWithGoogle
        // needs to build the Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

        // The Facebook SDK is initialised before the callback manager is created and the
        // LoginButton gets its callback.
        FacebookSdk.sdkInitialize(getApplicationContext());

        callbackManager = CallbackManager.Factory.create();
        firebaseAuth = FirebaseAuth.getInstance();
        LoginButton loginButton = findViewById(R.id.loginButton);
        loginButton.setReadPermissions("email", "public_profile");
        // The Google button checks connectivity first, so an offline tap shows a toast instead of
        // starting the sign-in intent.
        findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNetworkAvailable()) {
                    Toast.makeText(onBoarding.this, "Connect to internet nd try again!", Toast.LENGTH_SHORT).show();
                } else {
                    startGoogleSignIn();
                }
            }
        });


        // Only onSuccess moves the flow on; cancel and error are just logged, leaving the user on
        // this screen.
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                Log.d("onBoarding Activity", "facebook:onSuccess:" + loginResult);
                firebaseAuthWithFacebook(loginResult.getAccessToken());

            }

            @Override
            public void onCancel() {
                Log.d("onBoarding Activity", "facebook:onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("onBoarding Activity", "facebook:onError", error);
            }
        });

        authStateListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                if (user != null) {
                    // User is signed in
                    Log.d("onBoarding Activity", "onAuthStateChanged:signed_in:" + user.getUid());
                } else {
                    // User is signed out
                    Log.d("onBoarding Activity", "onAuthStateChanged:signed_out");
                }
            }
        };

        // Opens the privacy policy in an external viewer, but only while a network is available.
        findViewById(R.id.textVie).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNetworkAvailable()) {
                    Toast.makeText(onBoarding.this, "Connect to internet nd try again!", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://rewards-app.example/privacy.html"));
                    startActivity(intent);
                }
            }
        });

        // The disclosure appears on every launch until the user accepts it once, which stores
        // "Yes" under "privacy".
        SharedPreferences sharedPreferences = getSharedPreferences("privacy", MODE_PRIVATE);
        String privacy = sharedPreferences.getString("privacy", "");
        if (privacy.matches("")) {
            String disc = "By using the app, you agree that this app is uploading users install packages infomation to third party sdks to provide best in app offers and agree to our privacy policy - https://rewards-app.example/privacy.html" ;
            showDisclosure(disc);
        } else {
            Log.d("onBoarding Activity", "");
        }

        // With a VPN active at creation the user is signed out and sees the terminated dialog;
        // onResume runs next and can add the VPN warning on top of it.
        if (App.isVpnActive()){
            showAccountTerminated();
        }

    }

    /**
     * Runs on each return to the screen. Clone detection comes first, but its finish is delayed,
     * so a warning can still appear. Only the first matching condition, in the order VPN, proxy,
     * root, shows the warning.
     */
    @Override
    public void onResume() {
        super.onResume();

        checkForCloning();

        if (App.isVpnActive()) {
            showVpnWarning();
        }
        else if (ProxyChecker.isProxyDetected()) {
            showVpnWarning();
        }
        else if (rootBeer.isRooted()) {
            showVpnWarning();
        }
    }

    /**
     * Paired with onStop so the listener is registered only while the activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        firebaseAuth.addAuthStateListener(authStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (authStateListener != null) {
            firebaseAuth.removeAuthStateListener(authStateListener);
        }
    }

    /**
     * Linkify makes the policy URL in the text tappable. The dialog cannot be dismissed without a
     * choice. Accepting stores consent, then asks for storage permission on API 23 and above, or
     * sets the AdManager flag on older versions. Declining closes every activity in this task.
     */
    public void showDisclosure(String text) {
        final SpannableString s =
                new SpannableString(text);
        Linkify.addLinks(s, Linkify.ALL);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(s);
        builder.setTitle("Disclosure");

        builder.setCancelable(false);
        builder.setPositiveButton(this.getResources().getString(R.string.accept), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SharedPreferences.Editor editor = getSharedPreferences("privacy", MODE_PRIVATE).edit();
                editor.putString("privacy", "Yes");
                editor.apply();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestStoragePermissions();
                } else {
                    AdManager.interstitialShown = true;
                }
            }
        });
        builder.setNegativeButton(this.getResources().getString(R.string.nothanks), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finishAffinity();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds and posts the registration request. It needs a signed-in Firebase user, which the
     * callers ensure by calling it only after a successful sign-in and reCAPTCHA.
     */
    public void registerUser(final String loginType, final String recapResponse, final String authToken) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM's ISO country code is upper-cased.
        countryCode = tm.getSimCountryIso().toUpperCase();
        // Reads the referrer stored by the install-referrer callback, or "1" when none was saved.
        final String referrer = new PreferenceStore(this, "", Context.MODE_PRIVATE).getString("referrer", "1");


        // Takes the last eight characters of the Firebase uid as the user's own code; for example
        // a 28-character uid gives substring(20), characters 20 to 27. A uid shorter than eight
        // characters would throw.
        referralCode = firebaseAuth.getCurrentUser().getUid().substring(firebaseAuth.getCurrentUser().getUid().length() - 8);

        if (firebaseAuth.getCurrentUser().getEmail() == null) {
            email = referralCode + "@facebook.com";
        } else {
            email = firebaseAuth.getCurrentUser().getEmail();
        }



        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        API api = new API();
        // Starts from the serialized fields of a new API object and adds the registration fields
        // to it; the whole JSON text is then encoded by API.encode and sent as the single "data"
        // form parameter.
        JsonRequest jsonRequest = (JsonRequest) new JsonSerializer().toTree(api);
        jsonRequest.addString("method_name", getMethodName());
        jsonRequest.addString("name", firebaseAuth.getCurrentUser().getDisplayName());
        jsonRequest.addString("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addString("email", email);
        jsonRequest.addString("", countryCode);
        jsonRequest.addString("token", fcmToken);
        jsonRequest.addString("auth_token", authToken);
        jsonRequest.addString("responce", recapResponse);
        jsonRequest.addString("device", deviceId);
        jsonRequest.addString("referrer", referrer);
        jsonRequest.addString("mycode", referralCode);
        jsonRequest.addString("phone", firebaseAuth.getCurrentUser().getPhoneNumber());
        jsonRequest.addString("provider", loginType);
        jsonRequest.addValue("Value", App.getValue(this));
        // String.valueOf turns a missing photo URL into the text "null" rather than leaving the
        // field out.
        jsonRequest.addString("user_image", String.valueOf(firebaseAuth.getCurrentUser().getPhotoUrl()));
        jsonRequest.addString("password", password);
        jsonRequest.addString("firebase_id", firebaseAuth.getCurrentUser().getUid());
        params.put("data", API.encode(jsonRequest.toString()));


        // The endpoint URL comes from Javaaescipher.decrypt(). Success and failure handlers both
        // finish by dismissing the progress dialog.
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("Response", new String(responseBody));
                String jsonresponse = new String(responseBody);

                try {
                    JSONObject jsonObject = new JSONObject(jsonresponse);
                    // Each element of the "ANDROID_REWARDS_APP" array is handled by its "success"
                    // code: 1 opens Home, 7 opens the phone-number screen, 5 and 6 sign out with a
                    // message, and any other value shows the terminated dialog.
                    JSONArray root = jsonObject.getJSONArray("ANDROID_REWARDS_APP");
                    for (int i = 0; i < root.length(); i++) {
                        JSONObject obj = root.getJSONObject(i);
                        String success = obj.getString("success");
                        if (success.equals("1")) {

                            PreferenceStore preferenceStore = new PreferenceStore(getApplicationContext(), "", Context.MODE_PRIVATE);
                            // Saves a marker under "ottt" before moving to Home; finish() removes
                            // this screen from the back stack.
                            preferenceStore.putString("ottt", "123");
                            progressDialog.dismiss();
                            Intent intent = new Intent(getApplicationContext(), Home.class);
                            startActivity(intent);
                            finish();
                        }
                       else if (success.equals("7")) {
                            progressDialog.dismiss();
                            // The "optt" and "referrer" extras pass the flow state and the saved
                            // referrer on to the phone-number screen.
                            Intent intent = new Intent(getApplicationContext(), Phone_Namber.class);
                            intent.putExtra("optt", "1");
                            intent.putExtra("referrer", referrer);
                            startActivity(intent);
                            finish();
                        }
                       else if (success.equals("5")) {
                            progressDialog.dismiss();
                            Toast.makeText(onBoarding.this, "Another account exist on this device!", Toast.LENGTH_SHORT).show();
                            // Signing out lets the user pick a different account on the next
                            // attempt.
                            firebaseAuth.signOut();
                        }
                       else if (success.equals("6")) {
                            progressDialog.dismiss();
                            Toast.makeText(onBoarding.this, "Something Wrong!", Toast.LENGTH_SHORT).show();
                            firebaseAuth.signOut();
                        }

                        else {
                            progressDialog.dismiss();
                            showAccountTerminated();
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(onBoarding.this, "Something Wrong!", Toast.LENGTH_SHORT).show();
                    firebaseAuth.signOut();
                }

            }

            // Network or HTTP failures behave like a JSON error: dismiss, toast and sign out.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.d("error", error.toString());
                progressDialog.dismiss();
                Toast.makeText(onBoarding.this, "Something Wrong. Try again later!", Toast.LENGTH_SHORT).show();
                firebaseAuth.signOut();
            }
        });
    }

    /**
     * Signs out both at once and again on confirm; unlike showVpnWarning it leaves the activity
     * open.
     */
    void showAccountTerminated(){
        firebaseAuth.signOut();
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Your account terminate");
        sweetAlertDialog.setContentText("We found suspicious activity on your account and as a result your account suspended and your all previous redeem request cancel");
        sweetAlertDialog.setConfirmText(this.getResources().getString(R.string.ok));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                firebaseAuth.signOut();


            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Confirming signs out and closes this screen, so the user cannot continue while a VPN, proxy
     * or root is detected.
     */
    public void showVpnWarning() {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Account suspend!");
        sweetAlertDialog.setContentText("Using VPN/Proxy may block your account, Turn off VPN/Proxy.\").");
        sweetAlertDialog.setConfirmText(this.getResources().getString(R.string.ok));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                firebaseAuth.signOut();
                onBoarding.this.finish();


            }
        });
        sweetAlertDialog.show();
    }


    /**
     * Every result goes to the Facebook callback manager first; only request code 9001 is then
     * handled as a Google sign-in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the activity result to the Facebook SDK
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9001) {

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the user cancels or Google sign-in fails,
                // which leads to the toast below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                Log.w("onBoarding Activity", "Google sign in failed", e);
                Toast.makeText(onBoarding.this, "something went wrong!!!", Toast.LENGTH_SHORT).show();

            }


        }
    }
}
