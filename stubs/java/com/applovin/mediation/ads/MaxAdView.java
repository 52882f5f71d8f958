// Stand-in for the AppLovin MAX banner view: an empty view that loads at once (no fill when AppLovinSdk.fail is set) and reports loaded, then displayed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {

    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener before returning, so one must be set first; the SDK loads asynchronously.
     */
    public void loadAd() {
        if (AppLovinSdk.fail) {
            listener.onAdLoadFailed(adUnitId, new MaxError());
            return;
        }
        MaxAd ad = new MaxAd();
        listener.onAdLoaded(ad);
        listener.onAdDisplayed(ad);
    }
}
