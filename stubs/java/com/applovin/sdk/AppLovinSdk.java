// Stand-in for the AppLovin SDK: initialises at once; its ads (legacy and MAX) load at once and show nothing real. A test sets fail to make every load fail.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static boolean fail;
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static void initializeSdk(Context context) {
    }

    /**
     * Calls the listener before returning, where the SDK initialises asynchronously.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinAdService getAdService() {
        return new AppLovinAdService();
    }

    public void setMediationProvider(String provider) {
    }

    public void setUserIdentifier(String userIdentifier) {
    }
}
