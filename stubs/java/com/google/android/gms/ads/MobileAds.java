// Stand-in for the Google Mobile Ads SDK: initialises at once; its ads load at once and show nothing real. A test sets fail to make every load fail.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static boolean fail;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes at once; the real SDK reports back later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
