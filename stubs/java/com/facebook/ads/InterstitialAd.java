// Stand-in for the Audience Network interstitial: the listener given to buildLoadAdConfig().withAdListener hears the ad; it loads at once (an error when AdError.fail is set); a shown ad reports displayed, impression, then dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAd buildLoadAdConfig() {
        return this;
    }

    public InterstitialAd withAdListener(InterstitialAdListener listener) {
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
        InterstitialAdListener shown = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            shown.onInterstitialDisplayed(this);
            shown.onLoggingImpression(this);
            shown.onInterstitialDismissed(this);
        });
    }
}
