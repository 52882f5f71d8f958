// Stand-in for the AppLovin MAX rewarded ad: loads at once (no fill when AppLovinSdk.fail is set); a shown ad reports displayed, video started and completed, the reward, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxRewardedAd {

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * A new ad each call; the SDK keeps one per ad unit.
     */
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return new MaxRewardedAd(adUnitId);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (AppLovinSdk.fail) {
            listener.onAdLoadFailed(adUnitId, new MaxError());
            return;
        }
        ready = true;
        listener.onAdLoaded(new MaxAd());
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        MaxRewardedAdListener shown = listener;
        MaxAd ad = new MaxAd();
        // Runs the whole sequence in one posted task, as if watched to the end.
        new Handler(Looper.getMainLooper()).post(() -> {
            shown.onAdDisplayed(ad);
            shown.onRewardedVideoStarted(ad);
            shown.onRewardedVideoCompleted(ad);
            shown.onUserRewarded(ad, new MaxReward());
            shown.onAdHidden(ad);
        });
    }
}
