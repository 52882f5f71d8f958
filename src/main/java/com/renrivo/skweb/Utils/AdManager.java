/*
 * Shows one interstitial ad per request, starting with the network named by AppConfig.getAdType()
 * and handing off to another network when one fails to load or show. showAdByProvider opens the
 * loading dialog, stores the placement and clears maxTried, and then calls one loader. From there
 * AdMob, Facebook and StartApp failures go to Unity, Unity failures go to AppLovin MAX, and MAX
 * goes on to StartApp or to legacy AppLovin. Closing an ad, or giving up, calls onAdClosed, which
 * finishes the activity when the placement is "yes". The class is its own Unity and MAX listener,
 * so those callbacks read the shared placement field.
 */
package com.renrivo.skweb.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.Activity.UtilsHolder.AppConfig;
import com.renrivo.skweb.R;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.core.properties.ClientProperties;

import app.home.fragment.LoadingDialog;

/**
 * One instance serves the current request through its shared fields placement, maxInterstitial and
 * maxTried, which the listener methods below read.
 */
public class AdManager implements IUnityAdsExtendedListener, MaxAdListener {

    /**
     * Shown by showAdByProvider and dismissed when an ad starts showing or the request ends.
     */
    public LoadingDialog loadingDialog;
    public SharedPreferences loginPrefs;

    public String loginPrefKey = "pref_login";
    public String emailKey = "userEmail";
    public String nameKey = "userName";
    private AppCompatActivity activity;
    private AppLovinAd appLovinAd;
    private InterstitialAd adMobInterstitial;
    private MaxInterstitialAd maxInterstitial;
    /**
     * Chooses what onAdClosed does. "yes" finishes the activity, and any other value only
     * dismisses the dialog. showAdByProvider and loadMaxInterstitial write it, and the StartApp,
     * Unity and MAX callbacks read it.
     */
    public String placement;
    public static boolean interstitialShown;
    // set once MAX has been asked in this request: the fallbacks then went round every network
    private boolean maxTried;

    @SuppressLint("CommitPrefEdits")
    public AdManager(Activity activity) {
        // The cast throws ClassCastException if the activity passed in is not an
        // AppCompatActivity.
        this.activity = (AppCompatActivity) activity;
        loginPrefs = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
        loadingDialog = new LoadingDialog(this.activity, false);
        // Unity starts with no listener here. loadUnityAd attaches this instance when it shows an
        // ad or initializes again.
        UnityAds.initialize(activity, activity.getResources().getString(R.string.unity_appid), null, false);
        loginPrefs.edit();
    }

    @SuppressLint("CommitPrefEdits")
    public AdManager(Home home) {
        this.activity = home;
        loadingDialog = new LoadingDialog(activity, false);
        UnityAds.initialize(home, home.getResources().getString(R.string.unity_appid), null, false);
        loginPrefs = home.getSharedPreferences("login", Context.MODE_PRIVATE);
        loginPrefs.edit();
    }

    public static void setRtlLayout(Window window, AppCompatActivity activity) {
        // The isRTL string resource must read exactly "true". Layout direction exists only from
        // API 17, so older devices keep the default direction.
        if (activity.getResources().getString(R.string.isRTL).equals("true")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        }
    }

    public static boolean isNetworkConnected(AppCompatActivity activity) {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns false when there is no active network, where getActiveNetworkInfo returns null,
        // as well as when a network exists but is not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * The callbacks here read the field placement, not the parameter. The StartApp SDK is
     * initialized again on each call, before the load starts.
     */
    private void loadStartAppAd(String placement) {
        StartAppAd startAppAd = new StartAppAd(activity);
        StartAppSDK.init(activity, activity.getResources().getString(R.string.StartApp_id), false);
        StartAppAd.disableSplash();
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                loadingDialog.dismiss();
                // Shows through the static StartAppAd.showAd(activity), not through the startAppAd
                // instance.
                StartAppAd.showAd(activity);
                Log.i("StartAppAd", "Receive");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                loadUnityAd(AdManager.this.placement);
                Log.i("StartAppAd", "failed");
            }
        });
        // The instance's showAd is called straight after loadAd starts, without waiting for
        // onReceiveAd. A not-displayed result goes to Unity in the same way as a failed load.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad arg0) {
                onAdClosed(AdManager.this.placement);
                Log.i("StartAppAd", "Hide");
            }

            @Override
            public void adDisplayed(Ad arg0) {
                Log.i("StartAppAd", "show");
            }

            @Override
            public void adClicked(Ad arg0) {}

            @Override
            public void adNotDisplayed(Ad arg0) {
                // A StartApp failure hands back to Unity, so failures go round the loop Unity, MAX,
                // StartApp, Unity, until MAX is asked a second time.
                loadUnityAd(AdManager.this.placement);
                Log.i("StartAppAd", "failed to show");
            }
        });
    }

    public void loadAdMobInterstitial(String placement) {
        // The completion callback is empty, and the load below starts without waiting for
        // initialization to finish.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The callbacks capture the placement parameter. A failed load hands the request to Unity.
        InterstitialAd.load(activity, AppConfig.getAdmobInterstitialId(), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        adMobInterstitial = interstitialAd;
                        loadingDialog.dismiss();
                        if (adMobInterstitial != null) {
                            adMobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    onAdClosed(placement);
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Drops the reference once the ad is on screen, because an
                                    // AdMob interstitial is shown only once.
                                    adMobInterstitial = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                            adMobInterstitial.show(activity);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        loadUnityAd(placement);
                        adMobInterstitial = null;
                    }
                });
    }

    /**
     * Failures here end the request through onAdClosed rather than passing it on. The method is
     * reached from showAdByProvider or from a MAX display failure.
     */
    public void loadAppLovinAd(String placement) {
        // Initialized with the application context taken from Unity's ClientProperties.
        AppLovinSdk.initializeSdk(ClientProperties.getApplicationContext());
        AppLovinSdk.getInstance(activity).getAdService()
                .loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd loadedAd) {
                        appLovinAd = loadedAd;

                        AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd
                                .create(AppLovinSdk.getInstance(activity),
                                        ClientProperties.getApplicationContext());
                        // If the dialog is not ready, the request ends as a failed load does.
                        if (interstitialAdDialog.isAdReadyToDisplay()) {
                            // onAdClosed runs once the user closes the ad.
                            interstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                                @Override
                                public void adDisplayed(AppLovinAd ad) {}

                                @Override
                                public void adHidden(AppLovinAd ad) {
                                    onAdClosed(placement);
                                }
                            });
                            interstitialAdDialog.showAndRender(appLovinAd);
                            loadingDialog.dismiss();
                        } else {
                            loadingDialog.dismiss();
                            onAdClosed(placement);
                        }
                    }

                    @Override
                    public void failedToReceiveAd(int i) {
                        // The int error code is ignored. Any load failure ends the request.
                        loadingDialog.dismiss();
                        onAdClosed(placement);
                    }
                });
    }

    /**
     * Writes the placement field because the MAX listener methods below read it, not the
     * parameter.
     */
    public void loadMaxInterstitial(String placement) {
        this.placement = placement;
        // Asked again only when the fallbacks come round to it: no network has an ad, so the request ends.
        if (maxTried) {
            onAdClosed(placement);
            return;
        }
        // Example: type "admob", placement "yes". AdMob fails, and Unity is not ready, so MAX is
        // asked and maxTried becomes true. The MAX load fails, so StartApp is tried. StartApp
        // fails, Unity is still not ready, and MAX is asked a second time. That second call runs
        // onAdClosed("yes") and the activity finishes.
        maxTried = true;
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        AppLovinSdk.initializeSdk(activity,
                new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {}
                });

        // A new MaxInterstitialAd is built for each request, using the Applovinmax_intrestial ad
        // unit string. onAdHidden destroys it.
        maxInterstitial = new MaxInterstitialAd(
                activity.getResources().getString(R.string.Applovinmax_intrestial),
                activity);
        // This instance is the listener, so onAdLoaded, onAdLoadFailed, onAdHidden and
        // onAdDisplayFailed below carry the request on.
        maxInterstitial.setListener(this);
        maxInterstitial.loadAd();
    }

    /**
     * The callbacks capture the placement parameter. A loaded ad is shown at once, an error goes
     * to Unity, and dismissal ends the request.
     */
    public void loadFacebookInterstitial(String placement) {
        final com.facebook.ads.InterstitialAd facebookInterstitial =
                new com.facebook.ads.InterstitialAd(activity, AppConfig.getFacebookInterstitialId());

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                // The dialog is closed when the ad actually displays, not when it loads.
                loadingDialog.dismiss();
                Log.e("fb_ad", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                onAdClosed(placement);
                Log.e("fb_ad", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                loadUnityAd(placement);
                Log.e("fb_ad",
                        "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Log.d("fb_ad", "Interstitial ad is loaded and ready to be displayed!");
                facebookInterstitial.show();
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Log.d("fb_ad", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                Log.d("fb_ad", "Interstitial ad impression logged!");
            }
        };

        facebookInterstitial.buildLoadAdConfig()
                .withAdListener(interstitialAdListener);
        facebookInterstitial.loadAd();
    }

    /**
     * Entry point for each ad request. "unity" and any unrecognised ad type both start with Unity.
     */
    public void showAdByProvider(String placement) {
        loadingDialog.show();
        this.placement = placement;
        // Resetting this lets MAX load on its first attempt in this request. Without the reset, a
        // flag left over from an earlier request would make MAX end this one immediately.
        maxTried = false;
        switch (AppConfig.getAdType()) {
            case "applovin":
                loadAppLovinAd(placement);
                break;
            case "admob":
                loadAdMobInterstitial(placement);
                break;
            case "startapp":
                loadStartAppAd(placement);
                break;
            case "facebook":
                loadFacebookInterstitial(placement);
                break;
            case "applovin_max":
                loadMaxInterstitial(placement);
                break;
            case "unity":
                loadUnityAd(placement);
                break;
            default:
                loadUnityAd(placement);
        }
    }

    /**
     * Example: "yes" finishes the activity, while "no" or any other string only dismisses the
     * dialog. A null value throws NullPointerException at equals.
     */
    public void onAdClosed(String show) {
        if (show.equals("yes")) {
            activity.finish();
        }
        else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Hands the field placement to MAX, not the parameter.
     */
    public void loadUnityAd(String show) {
        Activity activity = this.activity;
        // Falls back to AppLovin MAX whenever Unity can't show an ad
        if (!UnityAds.isInitialized()) {
            Log.d("Unity_Ads", "SDK Not Initialized");
            // When the SDK is not initialized, MAX is tried first. Initialization then starts
            // again with this instance as listener.
            loadMaxInterstitial(placement);
            UnityAds.initialize(activity, activity.getResources().getString(R.string.unity_appid), this, false);
        }
        else if (UnityAds.isReady(activity.getResources().getString(R.string.Unity_intrestial))) {
            // The listener is set before show so that onUnityAdsStart and onUnityAdsFinish reach
            // this instance.
            UnityAds.setListener(this);
            UnityAds.show(activity, activity.getResources().getString(R.string.Unity_intrestial));
            // The dialog is dismissed as soon as show is requested.
            loadingDialog.dismiss();
        } else {
            Log.d("Unity_Ads", "Failed To Load");
            loadMaxInterstitial(placement);
        }
    }

    //unity
    @Override
    public void onUnityAdsReady(String placementId) {}

    @Override
    public void onUnityAdsStart(String placementId) {
        loadingDialog.dismiss();
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        // FinishState is not checked, so a completed, skipped or errored Unity ad all end the
        // request.
        loadingDialog.dismiss();
        onAdClosed(placement);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        // Hands the request to MAX. If MAX was already asked in this request, that call ends it.
        loadMaxInterstitial(placement);
        Log.d("Unity_Ads", "Failed");
    }

    @Override
    public void onUnityAdsClick(String placementId) {}

    @Override
    public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {}


    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("Applovin", "Loaded");
        loadingDialog.dismiss();
        // If isReady is false, the dialog has already been closed and no further step is taken.
        if (maxInterstitial.isReady())
            maxInterstitial.showAd();
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError errorCode) {
        Log.d("Applovin", "errorCode- " + errorCode);
        loadingDialog.dismiss();
        // A MAX load failure moves on to StartApp.
        loadStartAppAd(placement);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        Log.d("Applovin", "Displayed");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d("Applovin", "AdHidden");
        onAdClosed(placement);
        // Destroyed after onAdClosed. The next request builds a new MaxInterstitialAd.
        maxInterstitial.destroy();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        loadingDialog.dismiss();
        // A MAX display failure moves on to legacy AppLovin, whose own failures end the request.
        loadAppLovinAd(placement);
    }
}
