// Stand-in for the AppLovin MAX interstitial: loads at once (no fill when AppLovinSdk.fail is set); a shown ad reports displayed, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {

    private final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers before returning; the SDK answers asynchronously.
     */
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
        MaxAdListener shown = listener;
        MaxAd ad = new MaxAd();
        // Hidden follows displayed in the same posted task; no ad stays on screen.
        new Handler(Looper.getMainLooper()).post(() -> {
            shown.onAdDisplayed(ad);
            shown.onAdHidden(ad);
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
