// Stand-in for the AppLovin (legacy) interstitial dialog: always ready; a shown ad renders nothing real, then reports displayed and hidden.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {

    private AppLovinAdDisplayListener listener;

    public boolean isAdReadyToDisplay() {
        return true;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        this.listener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        AppLovinAdDisplayListener shown = listener;
        if (shown != null) {
            // Hidden is reported in the same posted task, with no user closing the ad.
            new Handler(Looper.getMainLooper()).post(() -> {
                shown.adDisplayed(ad);
                shown.adHidden(ad);
            });
        }
    }
}
