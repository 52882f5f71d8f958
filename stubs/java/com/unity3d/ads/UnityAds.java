// Stand-in for the Unity Ads SDK (3.x API): initialises and is ready at once; a shown ad plays nothing and then reports start and completion. A test sets fail to make it fail.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.services.core.properties.ClientProperties;

public class UnityAds {

    public enum FinishState { SKIPPED, COMPLETED }

    public enum UnityAdsError { }

    public enum PlacementState { }

    public static boolean fail;
    private static boolean initialized;
    private static IUnityAdsExtendedListener listener;

    /**
     * The listener argument is dropped here, unlike Unity Ads, which registers it; only
     * setListener sets one, and onUnityAdsReady never fires.
     */
    public static void initialize(Activity activity, String gameId, IUnityAdsExtendedListener listener, boolean testMode) {
        ClientProperties.setApplicationContext(activity.getApplicationContext());
        initialized = !fail;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return initialized && !fail;
    }

    public static void setListener(IUnityAdsExtendedListener listener) {
        UnityAds.listener = listener;
    }

    public static void show(Activity activity, String placementId) {
        IUnityAdsExtendedListener shown = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            shown.onUnityAdsStart(placementId);
            shown.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}
