/*
 * Plays one rewarded video by trying ad networks in turn, starting from the network named by the
 * remote settings, and grants or acknowledges a reward when a video completes. showRewardAd opens
 * the loading dialog and picks the first network, and each network's failure callback moves on to
 * the next: Facebook and AdColony fall back to Unity, Unity to AppLovin, AppLovin to StartApp, and
 * StartApp back to Unity. The applovinTried flag, reset on every request, ends that loop the
 * second time AppLovin is reached. Every completion callback follows one rule: send a reward to
 * Home when rewards are enabled and not blocked, or show the coins dialog after 1.5 seconds when
 * they are disabled. The activity must be a Home, and the AdColony, AppLovin and Unity paths read
 * the signed-in Firebase user's ID.
 */
package com.renrivo.skweb.Utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.Activity.UtilsHolder;
import com.renrivo.skweb.R;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.PlayerMetaData;
import com.unity3d.services.core.properties.ClientProperties;

import app.home.fragment.LoadingDialog;

public class RewardAdManager implements IUnityAdsExtendedListener, MaxRewardedAdListener {
    /**
     * Cast to Home whenever a reward or the coins dialog has to be shown.
     */
    private Activity activity;
    /**
     * Opened by showRewardAd and dismissed once a network starts or fills a video, or once the
     * fallback chain has nothing left to try.
     */
    private LoadingDialog loadingView;
    /**
     * Holds the most recent Facebook ad and is replaced on every Facebook request.
     */
    public RewardedVideoAd rewardedVideoAd;
    /**
     * Kept together with adColonyOptions so that onExpiring can request a fresh ad with the same
     * listener and options.
     */
    private AdColonyInterstitialListener adColonyListener;
    private AdColonyAdOptions adColonyOptions;
    /**
     * Fetched again on each AppLovin request; onAdLoaded shows it only after checking isReady.
     */
    private MaxRewardedAd applovinRewardedAd;
    // set once AppLovin has been asked for this video: the fallbacks then went round every network
    private boolean applovinTried;
    /**
     * Fetched just before use on each path that tags the video with the user's ID.
     */
    FirebaseAuth firebaseAuth;

    /**
     * Unity is initialized up front, with this class as its listener, so that it may already be
     * ready when a request or a fallback reaches showUnityAd.
     */
    public RewardAdManager(Activity activity) {
        this.activity = activity;
        this.loadingView = new LoadingDialog(activity, false);
        UnityAds.initialize(activity, activity.getResources().getString(R.string.unity_appid), this,false);
    }

    /**
     * Entry point for one rewarded video; an unrecognised network name falls to the default branch
     * and starts with Unity.
     */
    public void showRewardAd() {
        loadingView.show();
        // Cleared here so that each new request may reach AppLovin exactly once more before the
        // chain gives up.
        applovinTried = false;

        // For example, "applovin" starts at AppLovin; a failed load moves to StartApp, a StartApp
        // failure to Unity, and if Unity is not ready the chain comes back to AppLovin, where the
        // flag closes the dialog and stops.
        switch (UtilsHolder.utils.getRewardAdNetwork()){
            case "facebook":
                initFacebookAd();
                break;
            case "applovin":
                initApplovinAd();
                break;
            case "unity":
                showUnityAd();
                break;
            case "adcolony":
                initAdColony();
                break;
            case "startapp":
                initStartAppAd();
                break;
            default:
                showUnityAd();
                break;
        }
    }

    /**
     * Configures the SDK on every call, registers the reward handler, then requests an ad; a fill
     * plays it at once and no fill falls back to Unity.
     */
    private void initAdColony(){
        firebaseAuth = FirebaseAuth.getInstance();
        // Configure AdColony with the necessary app info
        AdColonyAppOptions appOptions = new AdColonyAppOptions().setUserID(firebaseAuth.getCurrentUser().getUid()).setPrivacyFrameworkRequired("GDPR", true).setPrivacyConsentString("GDPR", "1").setKeepScreenOn(true);

        AdColony.configure(activity, appOptions,
                activity.getResources().getString(R.string.Adcolony_appid),
                activity.getResources().getString(R.string.Adcolony_zoneid));

        AdColonyUserMetadata metadata = new AdColonyUserMetadata()
                .setUserAge(26)
                .setUserEducation("bachelors_degree")
                .setUserGender("male");

        // Both AdColony prompts are turned off so that the video plays straight away and the
        // reward is left to AdColonyRewardHandler.
        adColonyOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(false)
                .enableResultsDialog(false).setUserMetadata(metadata);

        // Reward callback for completed AdColony videos
        AdColony.setRewardListener(new AdColonyRewardHandler(this, activity));

        adColonyListener = new AdColonyInterstitialListener() {
            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // An expiring ad is replaced by a new request for the same zone, passing this same
                // listener and the same options.
                AdColony.requestInterstitial(activity.getResources().getString(R.string.Adcolony_zoneid), this, adColonyOptions);
                Log.d("RewardVideoAdListener", "onExpiring");
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                loadingView.dismiss();
                adColonyInterstitial.show();

                Log.d("RewardVideoAdListener", "onRequestFilled");
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                // The loading dialog stays open here, because showUnityAd or its own fallbacks
                // close it later.
                showUnityAd();
                Log.d("RewardVideoAdListener", "onRequestNotFilled");
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                loadingView.dismiss();

                Log.d("RewardVideoAdListener", "onOpened");
            }
        };

        AdColony.requestInterstitial(activity.getResources().getString(R.string.Adcolony_zoneid), adColonyListener, adColonyOptions);
    }

    /**
     * Builds a new Facebook ad for the remotely configured placement on every call; a load error
     * falls back to Unity, and completion applies the usual reward rule.
     */
    private void initFacebookAd(){
        RewardedVideoAd videoAd = new RewardedVideoAd(activity, UtilsHolder.utils.getFacebookRewardId());
        rewardedVideoAd = videoAd;
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("Fb_Ads", "Error: " + adError.getErrorMessage());
                showUnityAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                loadingView.dismiss();
                // Shows the ad captured as a local when this request began, whichever ad
                // rewardedVideoAd points to by then.
                videoAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("Fb_Ads", "Rewarded video completed!");
            if(UtilsHolder.utils.getRewardEnabled().equals("true")) {
                    if (!App.isRewardBlocked())
                        ((Home)activity).sendReward("5","Facebook Video Ads Reward","Fb");
                } else {
                    // With 1500 ms in the future and 1000 ms ticks, onTick is ignored and onFinish
                    // fires about 1.5 seconds after start.
                    CountDownTimer countDownTimer = new CountDownTimer(1500,1000) {
                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            ((Home)activity).showCoinsReceivedDialog();
                        }
                    };
                    countDownTimer.start();
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                Log.d("Fb_Ads", "Rewarded video ad closed!");
            }
        };

        videoAd
                .buildLoadAdConfig()
                .withAdListener(rewardedVideoAdListener);

        rewardedVideoAd.loadAd();
    }

    /**
     * Initializes StartApp and turns its splash off on every call, then loads a rewarded video; a
     * received ad is shown at once and a failure falls back to Unity.
     */
    private void initStartAppAd() {
        StartAppAd ads = new StartAppAd(activity);
        StartAppSDK.init(activity, activity.getResources().getString(R.string.StartApp_id), false);
        StartAppAd.disableSplash();

            ads.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
                @Override
                public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                    loadingView.dismiss();
                    ads.showAd();
                }

                @Override
                public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                    showUnityAd();
                    Log.i("StartAppAd", "failed");
                }
            });

        // Completion, and with it the reward, is handled by StartAppVideoHandler rather than by
        // the load listener above.
        ads.setVideoListener(new StartAppVideoHandler(this, activity));

    }

    /**
     * Loads a rewarded ad through AppLovin MAX with this class as its listener, so the result
     * arrives in onAdLoaded or onAdLoadFailed.
     */
    public void initApplovinAd() {
        // Asked again only when the fallbacks come round to it: no network has a video, so the request ends.
        if (applovinTried) {
            loadingView.dismiss();
            return;
        }
        applovinTried = true;
        firebaseAuth = FirebaseAuth.getInstance();
        AppLovinSdk.getInstance(activity).setMediationProvider("max");
        applovinRewardedAd = MaxRewardedAd.getInstance(activity.getResources().getString(R.string.Applovinmax_reward),activity);

        // Sets the user identifier to the Firebase user's ID before the load starts.
        AppLovinSdk.getInstance(activity).setUserIdentifier(firebaseAuth.getCurrentUser().getUid());
        applovinRewardedAd.setListener(this);

        // Load the ad
        applovinRewardedAd.loadAd();
    }

    /**
     * Unity's last stage in the chain: when the SDK is not initialized, or the reward placement is
     * not ready, control passes to AppLovin instead of waiting.
     */
    public void showUnityAd() {
        if(!UnityAds.isInitialized()){
            Log.d("Unity_Ads", "SDK Not Initialized");
            // Initialization is only started here and is not awaited, so this request moves on to
            // AppLovin while Unity may become ready for a later one.
            UnityAds.initialize(activity, activity.getResources().getString(R.string.unity_appid), this,false);
                initApplovinAd();
        }else{
            if (UnityAds.isReady(activity.getResources().getString(R.string.Unity_reward))) {
                firebaseAuth = FirebaseAuth.getInstance();
                // Show rewarded video ad
                UnityAds.setListener(this);
                // The Firebase user ID is stored as the server ID and committed before show, so it
                // is attached to this view.
                PlayerMetaData playerMetaData = new PlayerMetaData(ClientProperties.getApplicationContext());
                playerMetaData.setServerId(firebaseAuth.getCurrentUser().getUid());
                playerMetaData.commit();
                UnityAds.show(activity, activity.getResources().getString(R.string.Unity_reward));
            }else {
                Log.d("Unity_Ads", "Failed To Load");
                initApplovinAd();
            }
        }
    }

    @Override
    public void onUnityAdsReady(String s) {
        Log.d("Unity_Ads", "Ready");
    }

    /**
     * Playback has begun, so the loading dialog is no longer needed.
     */
    @Override
    public void onUnityAdsStart(String s) {
        Log.d("Unity_Ads", "Start");
        loadingView.dismiss();
    }

    /**
     * Only COMPLETED leads to a reward or the delayed dialog; SKIPPED and every other state give
     * nothing.
     */
    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        Log.d("RewardVideoAdListener", "onUnityAdsFinish: ");
        if (finishState == UnityAds.FinishState.COMPLETED) {
            if(UtilsHolder.utils.getRewardEnabled().equals("true")) {
                if (!App.isRewardBlocked())
                    ((Home) activity).sendReward("5", "Unity Video Ads Reward", "Unity");
            } else {
                CountDownTimer countDownTimer = new CountDownTimer(1500,1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        ((Home)activity).showCoinsReceivedDialog();
                    }
                };
                countDownTimer.start();
            }
        } else if (finishState == UnityAds.FinishState.SKIPPED) {
            // User skipped the video, so don't give them reward
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        Log.d("Unity_Ads", "Error: " + unityAdsError);
        loadingView.dismiss();
        initApplovinAd();
    }

    @Override
    public void onUnityAdsClick(String placementId) {
        Log.d("RewardVideoAdListener", "onUnityAdsClick: ");
    }

    @Override
    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {
        Log.d("Unity_Ads", "onUnityAdsPlacementStateChanged");
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if(UtilsHolder.utils.getRewardEnabled().equals("true")) {
            if (!App.isRewardBlocked())
                ((Home) activity).sendReward("5", "Applovin Video Ads Reward","Applovin");
        } else {
            CountDownTimer countDownTimer = new CountDownTimer(1500,1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    ((Home)activity).showCoinsReceivedDialog();
                }
            };
            countDownTimer.start();
        }
        Log.d("Applovin_Ads", "reward: " + reward);
    }



    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        Log.d("Applovin_Ads", "Error: " + maxError);
        initStartAppAd();
        loadingView.dismiss();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("Applovin_Ads", "Loaded");
        if (applovinRewardedAd.isReady()) applovinRewardedAd.showAd();

    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        loadingView.dismiss();
    }

    /**
     * Display, click, hide and completion callbacks do nothing; the reward comes only from
     * onUserRewarded.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {

    }

}
