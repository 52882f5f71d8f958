/*
 * Runs the launch gate before any other screen opens. onCreate checks the device's active admins
 * for a profile owner and checks the network. checkEnvironment then stops on a cloned data path,
 * an active VPN or a rooted device, and fetchAppSettings runs only after every check has passed.
 * That request posts an encrypted settings query and parses the reply into an AppSettings object
 * held in UtilsHolder.utils. The entry for this package picks the next step: an update or
 * certificate dialog, the promotion screen, phone-number entry, Home or onboarding. The shared
 * firebaseAuth instance decides logged-in versus onboarding routes, and the root and VPN dialogs
 * sign out through it.
 */
package com.renrivo.skweb.Activity;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import storage.prefs.local.PreferenceStore;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import com.renrivo.skweb.Utils.ProxyChecker;
import com.scottyab.rootbeer.RootBeer;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash activity that ends either by starting the next activity and finishing, or by closing
 * after a blocking dialog or toast.
 */
public class SplashScreen extends AppCompatActivity {
    /**
     * Read at routing time to choose between the logged-in paths and onboarding, and used by the
     * root and VPN dialogs to sign the user out before closing.
     */
    FirebaseAuth firebaseAuth;
    /**
     * Second root check, run in checkEnvironment only after ProxyChecker.isDeviceRooted has
     * returned false.
     */
    RootBeer rootDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the framework refuses
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        firebaseAuth = FirebaseAuth.getInstance();
        rootDetector = new RootBeer(this);

        StartAppSDK.init(this, getResources().getString(R.string.StartApp_id), false);
        // Turns off the ad SDK's own splash so it does not cover this screen while the checks and
        // the settings request run.
        StartAppAd.disableSplash();
        ProgressBar progressBar = findViewById(R.id.spin_kit);
        progressBar.setIndeterminateDrawable(new com.github.ybq.android.spinkit.h.m());
        App.getInstance().initialize();

        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager)getSystemService(Context.DEVICE_POLICY_SERVICE);
        // getActiveAdmins returns null when no device admin is active, which sends the flow to the
        // else-if branch that only checks the network.
        List<ComponentName> activeAdmins = devicePolicyManager.getActiveAdmins();
        if (activeAdmins != null) {
            // checkEnvironment runs at most once here: each profile-owner admin shows a toast and
            // is skipped, and the first other admin leads to the network check, then
            // checkEnvironment and break when connected.
            for (ComponentName admin : activeAdmins) {
                String packageName = admin.getPackageName();

                // isProfileOwnerApp exists only from API 21, so below that the loop does nothing
                // for any admin.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (devicePolicyManager.isProfileOwnerApp(packageName)) {
                        Toast.makeText(this, "This app does not work in a Work Profile Mode!", Toast.LENGTH_SHORT).show();
                        continue;
                    }
                    else {
                        if (!isNetworkConnected()) {
                            Toast.makeText(this, "Connect to internet and try again!", Toast.LENGTH_SHORT).show();
                            continue;
                        }
                        else {
                            checkEnvironment();
                            break;
                        }
                    }
                }
            }
        }
        else if (!isNetworkConnected()) {
            Toast.makeText(this, "Connect to internet and try again!", Toast.LENGTH_SHORT).show();
        }
        else {
            checkEnvironment();
        }
    }
    /**
     * Applies the checks in a fixed order: "999" in the path, more than two dots, VPN,
     * ProxyChecker root, RootBeer root. The first failure shows its message and stops there, so
     * fetchAppSettings starts only when all of them pass.
     */
    private void checkEnvironment() {
        String filesDir = getFilesDir().getPath();

        // A "999" user id or extra dots in the data path point to an app cloner
        if (filesDir.contains("999")) {
            Toast.makeText(this, "This app does not work in a cloning environment!", Toast.LENGTH_SHORT).show();
            closeAfterDelay();
        }
        else {
            // For example "/data/user/0/com.renrivo.skweb/files" has exactly two dots and passes,
            // while a path with a longer package such as "com.renrivo.skweb.x" has three and is
            // rejected.
            if (countDots(filesDir) > 2) {
                Toast.makeText(this, "This app does not work in a cloning environment!", Toast.LENGTH_SHORT).show();
                closeAfterDelay();
            }
            else {
                if (App.isVpnActive()) {
                    showVpnDialog();
                }
                else {
                    if (ProxyChecker.isDeviceRooted()) {
                        showRootedDialog();
                    }
                    else {
                        if (rootDetector.isRooted()) {
                            showRootedDialog();
                        }
                        else {
                            // Reads the VPN state again right before the request. The result was
                            // already false at the branch above, so this only matters if it
                            // changed in between.
                            if (!App.isVpnActive()) {
                                fetchAppSettings();
                            }
                        }
                    }
                }

            }
        }
    }
    /**
     * Counts '.' characters but stops scanning once the count passes 2, because the caller only
     * compares against 2. For example, "a.b.c.d.e" returns 3, not 4.
     */
    private int countDots(String str) {
        int count = 0;
        for (int i = 0; i < str.length() && count <= 2; i++) {
            if (str.charAt(i) == '.') {
                count++;
            }
        }
        return count;
    }
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so the null test
        // makes that case read as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
    private void closeAfterDelay() {
        // The no-argument Handler posts to the current thread's looper, the main thread here. The
        // 2000 ms delay gives the cloning toast time to show before the activity closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }
    /**
     * Non-cancelable and has only a positive button. Tapping it opens url with an ACTION_VIEW
     * intent, and this activity is not finished, so the splash stays behind the opened page.
     */
    public void showUpdateDialog(String message, final String url, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.update), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                SplashScreen.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            }
        });
        builder.create().show();
    }
    /**
     * Builds the request from the fields of a new API object via Gson, adds the method name,
     * package name, version, auth token and App.getValue, and encrypts the whole JSON string with
     * API.encrypt. It posts that as form field "data" to the address returned by
     * Javaaescipher.decrypt, and the reply drives all further routing.
     */
    public void fetchAppSettings() {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        final RequestParams requestParams = new RequestParams();
        API api = new API();
        // toJsonTree of a plain object yields a JsonObject, and the addProperty calls below
        // replace any API field that has the same name.
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(api);
        jsonRequest.addProperty("method_name", "app_settings");
        jsonRequest.addProperty("package_name", getApplication().getPackageName());
        // The version 2 sent here is the same constant that the server's app_version is compared
        // against in onSuccess.
        jsonRequest.addProperty("version", 2);
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addProperty("Value", App.getValue(this));
        requestParams.put("data", API.encrypt(jsonRequest.toString()));
        asyncHttpClient.post(Javaaescipher.decrypt(), requestParams, new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("Response", new String(responseBody));
                String response = new String(responseBody);
                try {
                    // The reply must be a JSON object holding the array "ANDROID_REWARDS_APP"; if
                    // that key is missing, a JSONException goes to the catch below and shows the
                    // "Server Down" dialog.
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("ANDROID_REWARDS_APP");
                    // Each array entry replaces UtilsHolder.utils and is then routed on its own,
                    // so after the loop the shared settings are those of the last entry.
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(index);
                        // JSONObject.getString throws JSONException for an absent key, so any
                        // field missing from an entry aborts parsing and leads to the "Server
                        // Down" dialog.
                        String packageName = jsonObject.getString("package_name");
                        String appName = jsonObject.getString("app_name");
                        String appLogo = jsonObject.getString("app_logo");
                        String appVersion = jsonObject.getString("app_version");
                        String appAuthor = jsonObject.getString("app_author");
                        String appContact = jsonObject.getString("app_contact");
                        String appEmail = jsonObject.getString("app_email");
                        String appWebsite = jsonObject.getString("app_website");
                        String appDescription = jsonObject.getString("app_description");
                        String appDevelopedBy = jsonObject.getString("app_developed_by");
                        String firstBlankValue = jsonObject.getString("");
                        String appPrivacyPolicy = jsonObject.getString("app_privacy_policy");
                        String redeemCurrency = jsonObject.getString("redeem_currency");
                        String redeemPoints = jsonObject.getString("redeem_points");
                        String redeemMoney = jsonObject.getString("redeem_money");
                        String playStore = jsonObject.getString("play_store");
                        String minimumRedeemPoints = jsonObject.getString("minimum_redeem_points");
                        String paymentMethod1 = jsonObject.getString("payment_method1");
                        String paymentMethod2 = jsonObject.getString("payment_method2");
                        String paymentMethod3 = jsonObject.getString("payment_method3");
                        String paymentMethod4 = jsonObject.getString("payment_method4");
                        String watermarkImage = jsonObject.getString("watermark_image");
                        String secondBlankValue = jsonObject.getString("");
                        String adsPoint = jsonObject.getString("Ads_point");
                        String appReferReward = jsonObject.getString("app_refer_reward");
                        String daily = jsonObject.getString("daily");
                        String adStatus = jsonObject.getString("ad_status");
                        String promotionId = jsonObject.getString("");
                        String adUrl = jsonObject.getString("ad_url");
                        String adImg = jsonObject.getString("ad_img");
                        String adTitle = jsonObject.getString("ad_title");
                        String adDes = jsonObject.getString("ad_des");
                        String adBtn = jsonObject.getString("ad_btn");
                        String adReview = jsonObject.getString("ad_review");
                        String adCoins = jsonObject.getString("ad_coins");
                        String facebookInter = jsonObject.getString("facebook_inter");
                        String facebookBanner = jsonObject.getString("facebook_banner");
                        String facebookReward = jsonObject.getString("facebook_reward");
                        String task = jsonObject.getString("task");
                        String thirdBlankValue = jsonObject.getString("");
                        String survey = jsonObject.getString("survey");
                        String interstitialAd = jsonObject.getString("interstitialAd");
                        String admobId = jsonObject.getString("admob_id");
                        String rewardedAd = jsonObject.getString("rewardedAd");
                        String bannerAd = jsonObject.getString("bannerAd");
                        String referMinCoins = jsonObject.getString("refer_min_coins");
                        String serverSts = jsonObject.getString("Server_sts");
                        String task1 = jsonObject.getString("task1");
                        String brandshaper = jsonObject.getString("brandshaper");
                        String inviteLink = jsonObject.getString("invite_link");
                        String taskValue = task;
                        // The AppSettings constructor takes its arguments by position, so swapping
                        // two of them silently swaps those settings. The Facebook ids are passed
                        // as reward, banner, inter, which is a different order from the one they
                        // are read in above.
                        com.renrivo.skweb.Activity.UtilsHolder.utils = new com.renrivo.skweb.Utils.AppSettings(appName, appLogo, appVersion,
                                appAuthor, appContact, appEmail, appWebsite, appDescription, appDevelopedBy, firstBlankValue, appPrivacyPolicy,
                                redeemCurrency, redeemPoints, redeemMoney, minimumRedeemPoints, paymentMethod1, paymentMethod2, paymentMethod3, paymentMethod4,
                                watermarkImage, secondBlankValue, adsPoint, appReferReward, daily, facebookReward, facebookBanner, facebookInter,
                                taskValue, survey, thirdBlankValue, interstitialAd, admobId, rewardedAd, bannerAd, serverSts,
                                referMinCoins, task1, brandshaper, inviteLink);

                        // Only the entry whose package_name equals this app's package continues to
                        // routing. Any other entry shows the licence dialog, which closes the
                        // task.
                        if (packageName.equals(SplashScreen.this.getApplication().getPackageName())) {
                            // The server's app_version is compared with the local constant 2. For
                            // example, "3" opens the update dialog pointing to app_website, while
                            // "2" or "1" continues to routing.
                            if (2 < Integer.parseInt(appVersion)) {
                                SplashScreen splashScreen = SplashScreen.this;
                                splashScreen.showUpdateDialog("New update available for download please update app.", appWebsite, "Update Release!");
                            } else if (playStore.equals("true")) {
                                if (App.isCertificateValid(SplashScreen.this)) {
                                    // Both flags are computed before the single non-short-circuit
                                    // &, and neither has side effects. The promotion logic runs
                                    // only when the ad is enabled and a user is signed in.
                                    boolean adEnabled = adStatus.equals("true");
                                    boolean loggedIn = SplashScreen.this.firebaseAuth.getCurrentUser() != null;
                                    if (adEnabled & loggedIn) {
                                        // Compares the promotion id saved in preferences with the
                                        // server's. A different id routes immediately to the
                                        // promotion or phone screen, and an equal one falls
                                        // through to the normal delayed routing.
                                        final String storedPromotionId = SplashScreen.this.getSharedPreferences("", MODE_PRIVATE).getString("", "");
                                        // Only the stored value "123" leads to the promotion
                                        // screen. Any other value, including the default "1" when
                                        // nothing is saved, sends the user to Phone_Namber.
                                        String otpStatus = new PreferenceStore(SplashScreen.this, "", MODE_PRIVATE).getValue("ottt", "1");
                                        if (!storedPromotionId.equals(promotionId)) {
                                            if (otpStatus.equals("123")) {
                                                // The ad fields from the server entry are passed as
                                                // extras, so these keys must match the ones the
                                                // receiving activity reads.
                                                Intent intent = new Intent(SplashScreen.this.getApplicationContext(), Promtion.class);
                                                intent.putExtra("link", adUrl);
                                                intent.putExtra("", promotionId);
                                                intent.putExtra("img", adImg);
                                                intent.putExtra("name", adTitle);
                                                intent.putExtra("text", adDes);
                                                intent.putExtra("coins", adCoins);
                                                intent.putExtra("review", adReview);
                                                intent.putExtra("btn", adBtn);
                                                SplashScreen.this.startActivity(intent);
                                                // Finishing here removes the splash from the back
                                                // stack, so pressing back in the next screen does
                                                // not return to it.
                                                SplashScreen.this.finish();
                                            } else {
                                                Intent intent2 = new Intent(SplashScreen.this.getApplicationContext(), Phone_Namber.class);
                                                intent2.putExtra("optt", "1");
                                                intent2.putExtra("referrer", "1");
                                                SplashScreen.this.startActivity(intent2);
                                                SplashScreen.this.finish();
                                            }
                                        } else {
                                            // After a 1000 ms delay, re-reads the signed-in user
                                            // and the "ottt" preference at run time instead of
                                            // reusing the values read above. No user goes to
                                            // onBoarding; "123" goes to Home; anything else goes
                                            // to Phone_Namber.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    if (SplashScreen.this.firebaseAuth.getCurrentUser() != null) {
                                                        String otpStatus = new PreferenceStore(SplashScreen.this, "", MODE_PRIVATE).getValue("ottt", "1");
                                                        if (otpStatus.equals("123")) {
                                                            Intent intent = new Intent(SplashScreen.this.getApplicationContext(), Home.class);
                                                            SplashScreen.this.startActivity(intent);
                                                            SplashScreen.this.finish();
                                                            return;
                                                        }
                                                        Intent intent2 = new Intent(SplashScreen.this.getApplicationContext(), Phone_Namber.class);
                                                        intent2.putExtra("optt", "1");
                                                        intent2.putExtra("referrer", "1");
                                                        SplashScreen.this.startActivity(intent2);
                                                        SplashScreen.this.finish();
                                                        return;
                                                    }
                                                    SplashScreen.this.startActivity(new Intent(SplashScreen.this.getApplicationContext(), onBoarding.class));
                                                    SplashScreen.this.finish();
                                                }
                                            }, 1000);
                                        }
                                    } else {
                                        // Same delayed routing, used when the ad is off or no user
                                        // is signed in.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                if (SplashScreen.this.firebaseAuth.getCurrentUser() != null) {
                                                    String otpStatus = new PreferenceStore(SplashScreen.this, "", MODE_PRIVATE).getValue("ottt", "1");
                                                    if (otpStatus.equals("123")) {
                                                        Intent intent = new Intent(SplashScreen.this.getApplicationContext(), Home.class);
                                                        SplashScreen.this.startActivity(intent);
                                                        SplashScreen.this.finish();
                                                        return;
                                                    }
                                                    Intent intent2 = new Intent(SplashScreen.this.getApplicationContext(), Phone_Namber.class);
                                                    intent2.putExtra("optt", "1");
                                                    intent2.putExtra("referrer", "1");
                                                    SplashScreen.this.startActivity(intent2);
                                                    SplashScreen.this.finish();
                                                    return;
                                                }
                                                SplashScreen.this.startActivity(new Intent(SplashScreen.this.getApplicationContext(), onBoarding.class));
                                                SplashScreen.this.finish();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    SplashScreen splashScreen2 = SplashScreen.this;
                                    // Certificate failure shows a non-cancelable dialog whose
                                    // button opens a fixed store listing instead of app_website.
                                    splashScreen2.showUpdateDialog("Did't verify certificate. Please install official app from play store.", "https://play.google.com/store/apps/details?id=com.egamer.play", "Certificate error");
                                }
                            } else {
                                // Same promotion and routing logic as the certificate-checked
                                // branch, reached when play_store is not "true".
                                boolean adEnabled = adStatus.equals("true");
                                boolean loggedIn = SplashScreen.this.firebaseAuth.getCurrentUser() != null;
                                if (adEnabled & loggedIn) {
                                    final String storedPromotionId = SplashScreen.this.getSharedPreferences("", MODE_PRIVATE).getString("", "");
                                    String otpStatus = new PreferenceStore(SplashScreen.this, "", MODE_PRIVATE).getValue("ottt", "1");
                                    if (!storedPromotionId.equals(promotionId)) {
                                        if (otpStatus.equals("123")) {
                                            Intent intent3 = new Intent(SplashScreen.this.getApplicationContext(), Promtion.class);
                                            intent3.putExtra("link", adUrl);
                                            intent3.putExtra("", promotionId);
                                            intent3.putExtra("img", adImg);
                                            intent3.putExtra("name", adTitle);
                                            intent3.putExtra("text", adDes);
                                            intent3.putExtra("coins", adCoins);
                                            intent3.putExtra("review", adReview);
                                            intent3.putExtra("btn", adBtn);
                                            SplashScreen.this.startActivity(intent3);
                                            SplashScreen.this.finish();
                                        } else {
                                            Intent intent4 = new Intent(SplashScreen.this.getApplicationContext(), Phone_Namber.class);
                                            intent4.putExtra("optt", "1");
                                            intent4.putExtra("referrer", "1");
                                            SplashScreen.this.startActivity(intent4);
                                            SplashScreen.this.finish();
                                        }
                                    } else {
                                        // Delayed routing for a promotion id already stored, with
                                        // the same three outcomes as the branch above.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                if (SplashScreen.this.firebaseAuth.getCurrentUser() != null) {
                                                    String otpStatus = new PreferenceStore(SplashScreen.this, "", MODE_PRIVATE).getValue("ottt", "1");
                                                    if (otpStatus.equals("123")) {
                                                        Intent intent = new Intent(SplashScreen.this.getApplicationContext(), Home.class);
                                                        SplashScreen.this.startActivity(intent);
                                                        SplashScreen.this.finish();
                                                        return;
                                                    }
                                                    Intent intent2 = new Intent(SplashScreen.this.getApplicationContext(), Phone_Namber.class);
                                                    intent2.putExtra("optt", "1");
                                                    intent2.putExtra("referrer", "1");
                                                    SplashScreen.this.startActivity(intent2);
                                                    SplashScreen.this.finish();
                                                    return;
                                                }
                                                SplashScreen.this.startActivity(new Intent(SplashScreen.this.getApplicationContext(), onBoarding.class));
                                                SplashScreen.this.finish();
                                            }
                                        }, 1000);
                                    }
                                } else {
                                    // Delayed routing used when the ad is off or no user is signed
                                    // in, without the certificate check.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            if (SplashScreen.this.firebaseAuth.getCurrentUser() != null) {
                                                String otpStatus = new PreferenceStore(SplashScreen.this, "", MODE_PRIVATE).getValue("ottt", "1");
                                                if (otpStatus.equals("123")) {
                                                    Intent intent = new Intent(SplashScreen.this.getApplicationContext(), Home.class);
                                                    SplashScreen.this.startActivity(intent);
                                                    SplashScreen.this.finish();
                                                    return;
                                                }
                                                Intent intent2 = new Intent(SplashScreen.this.getApplicationContext(), Phone_Namber.class);
                                                intent2.putExtra("optt", "1");
                                                intent2.putExtra("referrer", "1");
                                                SplashScreen.this.startActivity(intent2);
                                                SplashScreen.this.finish();
                                                return;
                                            }
                                            SplashScreen.this.startActivity(new Intent(SplashScreen.this.getApplicationContext(), onBoarding.class));
                                            SplashScreen.this.finish();
                                        }
                                    }, 1000);
                                }
                            }
                        } else {
                            // Licence dialog; its OK button calls finishAffinity and closes the
                            // whole task.
                            SplashScreen splashScreen3 = SplashScreen.this;
                            splashScreen3.showErrorDialog(splashScreen3.getResources().getString(R.string.contact_msg), "Licence Error");
                        }
                    }
                } catch (JSONException e) {
                    // Covers a malformed body, a missing array or any missing field read with
                    // getString.
                    e.printStackTrace();
                    SplashScreen splashScreen4 = SplashScreen.this;
                    splashScreen4.showErrorDialog(splashScreen4.getResources().getString(R.string.wrong), "Server Down");
                }
            }

            // Called for transport errors and for non-2xx replies; both show the same "Server
            // Down" dialog as a parse failure.
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                SplashScreen splashScreen = SplashScreen.this;
                splashScreen.showErrorDialog(splashScreen.getResources().getString(R.string.wrong), "Server Down");
            }
        });
    }
    /**
     * Non-cancelable, so back cannot dismiss it. Confirming signs the user out of Firebase and
     * finishes the splash without starting any other screen.
     */
    public void showRootedDialog() {
        SweetAlertDialog msedyDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        msedyDialog.setTitleText("Access Denied!");
        msedyDialog.setContentText("Your device is rooted. please use app in unrooted device.");
        msedyDialog.setConfirmText(getString(R.string.ok));
        msedyDialog.setCancelable(false);
        msedyDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                SplashScreen.this.firebaseAuth.signOut();
                SplashScreen.this.finish();
            }
        });
        msedyDialog.show();
    }
    /**
     * Same pattern as the root dialog: confirming signs out and finishes, and back cannot dismiss
     * it.
     */
    public void showVpnDialog() {
        SweetAlertDialog seetAlorDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        seetAlorDialog.setTitleText("Account at the risk!");
        seetAlorDialog.setContentText("Using VPN/Proxy may block your account, Turn off VPN/Proxy.\").");
        seetAlorDialog.setConfirmText(getString(R.string.ok));
        seetAlorDialog.setCancelable(false);
        seetAlorDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                SplashScreen.this.firebaseAuth.signOut();
                SplashScreen.this.finish();
            }
        });
        seetAlorDialog.show();
    }
    /**
     * onResume also runs right after onCreate, so on first launch the VPN is checked here as well
     * as in checkEnvironment. A VPN switched on while the app was in the background is caught when
     * the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean vpnActive = App.isVpnActive();
        if (vpnActive){
            showVpnDialog();
        }
    }

    /**
     * Non-cancelable error dialog. Its only button calls finishAffinity, which closes this
     * activity and the activities below it in the same task.
     */
    public void showErrorDialog(String message, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                SplashScreen.this.finishAffinity();
            }
        });
        builder.create().show();
    }
}
