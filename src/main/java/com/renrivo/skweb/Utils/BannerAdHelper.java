/*
 * Loads a banner into a supplied LinearLayout from one of four ad networks chosen by AppConfig,
 * and moves to another network when one fails. Facebook and Unity fall back to AppLovin, AppLovin
 * falls back to StartApp, and StartApp falls back to Unity, so repeated failures can cycle among
 * the last three. Each network's success callback makes the container visible. The class is
 * AppLovin's listener itself, while Unity events go through the inner listener registered in the
 * constructor.
 */
package com.renrivo.skweb.Utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.renrivo.skweb.Activity.config.AppConfig;
import com.renrivo.skweb.R;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerBase;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.unity3d.services.banners.view.BannerPosition;

 public class BannerAdHelper implements MaxAdViewAdListener {


    private Activity activity;
    public LinearLayout bannerContainer;

    public BannerAdHelper(Activity activity, LinearLayout bannerContainer) {

        this.activity = activity;
        this.bannerContainer = bannerContainer;

        // Unity is initialized ahead of any request because loadUnityBanner only asks for a banner
        // once UnityAds reports itself initialized.
        UnityAds.initialize(activity, activity.getResources().getString(R.string.unity_appid), null, false);
        unityListener = new UnityBannerListener();
        UnityBanners.setBannerListener(unityListener);

    }

    private IUnityBannerListener unityListener;

    private void loadStartAppBanner() {
        // StartApp is initialized on every call, including each fallback from AppLovin, and its
        // splash ad is disabled before the banner is built.
        StartAppSDK.init(activity, activity.getResources().getString(R.string.StartApp_id), false);
        StartAppAd.disableSplash();
        BannerBase bannerBase = new Banner(activity, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                bannerContainer.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Log.d("Startapp_Banner", "Failed To ReceiveAd");
                // A StartApp failure passes to Unity, which may in turn fall back to AppLovin.
                loadUnityBanner();
            }

            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {

            }
        });
        // The banner is added without clearing the container, so views from earlier attempts in
        // the fallback chain stay in it.
        bannerContainer.addView(bannerBase);
        bannerBase.loadAd();
    }

    // Picks the banner network from the app configuration; AppLovin is the fallback.
    public void showBanner() {
        // A String switch compares with equals, so matching is case-sensitive: "Unity" maps to -1,
        // and a null name throws NullPointerException.
        String s = AppConfig.getBannerAdNetwork();
        int sw;
        switch (s) {
            case "facebook":
                sw = 0;
                break;
            case "unity":
                sw = 1;
                break;
            case "applovin":
                sw = 2;
                break;
            case "startapp":
                sw = 3;
                break;
            default:
                sw = -1;
                break;
        }
        switch (sw) {
            case 0: {
                loadFacebookBanner();
                break;
            }
            case 1: {
                loadUnityBanner();
                break;
            }
            case 2:
                loadApplovinBanner();
                break;
            case 3:
                loadStartAppBanner();
                break;
            default:
                loadApplovinBanner();
                break;
        }
    }

    public void loadApplovinBanner() {

        // The AppLovin ad unit id comes from string resources, while the Facebook id comes from
        // AppConfig.
        final MaxAdView adView = new MaxAdView(activity.getResources().getString(R.string.Applovinmax_banner), activity);
        // Registering this helper as the listener sends load and display failures to
        // loadStartAppBanner.
        adView.setListener(this);
        bannerContainer.addView(adView);
        adView.loadAd();


    }

    public void loadFacebookBanner() {
        AdView adView = new AdView(activity, AppConfig.getFacebookBannerId(), AdSize.BANNER_HEIGHT_50);
        // Only the Facebook path empties the container before adding its view.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Fb_Banner", "Error: " + adError.getErrorMessage());
                loadApplovinBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                bannerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        adView.buildLoadAdConfig()
                .withAdListener(adListener);
        adView.loadAd();
    }

    public void loadUnityBanner() {

        // If Unity is not yet initialized, AppLovin is shown instead and initialization is started
        // again, so a later Unity request can succeed.
        if (UnityAds.isInitialized()) {
            // UnityBanners takes its listener through a static setter, so it is set again before
            // each load.
            UnityBanners.setBannerListener(unityListener);
            UnityBanners.setBannerPosition(BannerPosition.CENTER);
            UnityBanners.loadBanner(activity, activity.getResources().getString(R.string.Unity_banner));
        } else {
            loadApplovinBanner();
            UnityAds.initialize(activity, activity.getResources().getString(R.string.unity_appid), null, false);
        }
    }

     @Override
     public void onAdLoaded(MaxAd ad) {
         Log.d("Applovin_Banner", "Loaded");
         // Visibility is only ever set to VISIBLE in this class; no failure callback hides the
         // container.
         bannerContainer.setVisibility(View.VISIBLE);
     }

     @Override
     public void onAdDisplayed(MaxAd ad) {

     }

     @Override
     public void onAdHidden(MaxAd ad) {
         Log.d("Applovin_Banner", "Ad Hidden");

     }

     @Override
     public void onAdClicked(MaxAd ad) {

     }


     @Override
     public void onAdLoadFailed(String adUnitId, MaxError error) {
         Log.d("Applovin_Banner", "Display Failed: " + error);
         loadStartAppBanner();
     }

     @Override
     public void onAdDisplayFailed(MaxAd ad, MaxError error) {
         Log.d("Applovin_Banner", "Display Failed: " + error);
         loadStartAppBanner();
     }


     @Override
     public void onAdExpanded(MaxAd ad) {

     }

     @Override
     public void onAdCollapsed(MaxAd ad) {

     }

    /**
     * The class is non-static, so its callbacks can reach the owning helper's bannerContainer and
     * loadApplovinBanner.
     */
    public class UnityBannerListener implements IUnityBannerListener {
        @Override
        public void onUnityBannerLoaded(String s, View view) {
            bannerContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUnityBannerUnloaded(String s) {
            Log.d("BannerAdHelper", "onUnityBannerUnloaded: ");
        }

        @Override
        public void onUnityBannerShow(String s) {
            Log.d("BannerAdHelper", "onUnityBannerShow: ");

        }

        @Override
        public void onUnityBannerClick(String s) {
            Log.d("BannerAdHelper", "onUnityBannerClick: ");

        }

        @Override
        public void onUnityBannerHide(String s) {
            Log.d("BannerAdHelper", "onUnityBannerHide: ");

        }

        @Override
        public void onUnityBannerError(String s) {
            // A Unity error falls back to AppLovin, whose own failure leads to StartApp and then
            // back to Unity.
            loadApplovinBanner();
            Log.d("BannerAdHelper", "onUnityBannerError: ");

        }
    }
}
