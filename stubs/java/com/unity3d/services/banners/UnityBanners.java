// Stand-in for Unity Ads banners: a banner loads at once as a plain view (an error when UnityAds.fail is set).
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.view.BannerPosition;

public class UnityBanners {

    private static IUnityBannerListener listener;

    public static void setBannerListener(IUnityBannerListener listener) {
        UnityBanners.listener = listener;
    }

    public static void setBannerPosition(BannerPosition position) {
    }

    /**
     * Calls back synchronously, unlike Unity Ads, which loads the banner over the network.
     */
    public static void loadBanner(Activity activity, String placementId) {
        if (UnityAds.fail) {
            listener.onUnityBannerError("no fill");
            return;
        }
        listener.onUnityBannerLoaded(placementId, new View(activity));
        listener.onUnityBannerShow(placementId);
    }
}
