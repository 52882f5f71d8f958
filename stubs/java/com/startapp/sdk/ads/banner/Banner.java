// Stand-in for the StartApp banner: an empty view that loads at once (fails when StartAppSDK.fail is set) and reports received, then the impression.
package com.startapp.sdk.ads.banner;

import android.app.Activity;

import com.startapp.sdk.adsbase.StartAppSDK;

public class Banner extends BannerBase {

    private final BannerListener listener;

    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void loadAd() {
        if (StartAppSDK.fail) {
            listener.onFailedToReceiveAd(this);
        } else {
            listener.onReceiveAd(this);
            listener.onImpression(this);
        }
    }
}
