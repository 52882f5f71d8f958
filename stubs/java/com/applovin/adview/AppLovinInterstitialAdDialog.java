// Stand-in for the AppLovin (legacy) interstitial dialog: always ready; showing renders nothing real.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {

    public boolean isAdReadyToDisplay() {
        return true;
    }

    public void showAndRender(AppLovinAd ad) {
    }
}
