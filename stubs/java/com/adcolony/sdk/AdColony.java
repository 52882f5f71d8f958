// Stand-in for the AdColony SDK: configures at once; a requested interstitial is filled at once (not filled when fail is set) and shows nothing real.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {

    public static boolean fail;
    static AdColonyRewardListener rewardListener;

    public static void configure(Activity activity, AdColonyAppOptions options, String appId, String zoneId) {
    }

    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    /**
     * Calls the listener before returning, unlike the SDK, which answers asynchronously.
     */
    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        if (fail) {
            listener.onRequestNotFilled(new AdColonyZone());
        } else {
            listener.onRequestFilled(new AdColonyInterstitial(listener));
        }
    }
}
