// Stand-in for the StartApp SDK: initialises at once; its ads load at once and show nothing real. A test sets fail to make every load fail.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static boolean fail;

    public static void init(Context context, String appId, boolean returnAds) {
    }
}
