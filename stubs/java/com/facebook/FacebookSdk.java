// Stand-in for the Facebook SDK entry point: there is no Facebook app here to set up with.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /**
     * Does nothing here; the SDK sets itself up from the app's metadata.
     */
    public static void sdkInitialize(Context context) {
    }
}
