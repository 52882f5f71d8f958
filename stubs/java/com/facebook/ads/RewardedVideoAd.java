// Stand-in for the Audience Network rewarded video: the listener given to buildLoadAdConfig().withAdListener hears the ad; it loads at once (an error when AdError.fail is set); a shown ad reports impression, completed, then closed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {

    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAd buildLoadAdConfig() {
        return this;
    }

    public RewardedVideoAd withAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Calls back before returning, unlike the SDK, which loads over the network.
     */
    public void loadAd() {
        if (AdError.fail) {
            listener.onError(this, new AdError("No fill"));
        } else {
            listener.onAdLoaded(this);
        }
    }

    public void show() {
        RewardedVideoAdListener shown = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            shown.onLoggingImpression(this);
            shown.onRewardedVideoCompleted();
            shown.onRewardedVideoClosed();
        });
    }
}
