// Stand-in for a filled AdColony interstitial: showing reports it opened, then the reward to the SDK's reward listener.
package com.adcolony.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdColonyInterstitial {

    private final AdColonyInterstitialListener listener;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SDK's show(), returns no success flag.
     */
    public void show() {
        AdColonyRewardListener rewardListener = AdColony.rewardListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onOpened(this);
            if (rewardListener != null) {
                rewardListener.onReward(new AdColonyReward());
            }
        });
    }
}
