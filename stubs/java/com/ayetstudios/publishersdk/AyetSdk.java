// Stand-in for the ayeT offer-wall SDK: initialises at once with an empty balance (fails when fail is set); the wall opens as a plain dialog, with no offers here.
package com.ayetstudios.publishersdk;

import android.app.AlertDialog;
import android.app.Application;

import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;
import com.ayetstudios.publishersdk.messages.SdkUserBalance;

public class AyetSdk {

    public static boolean fail;
    private static boolean initialized;

    /**
     * Calls back before returning; the SDK initialises asynchronously.
     */
    public static void init(Application application, String externalIdentifier, UserBalanceCallback callback) {
        initialized = !fail;
        if (fail) {
            callback.initializationFailed();
        } else {
            callback.userBalanceInitialized(new SdkUserBalance());
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void showOfferwall(Application application, String adslotName) {
        new AlertDialog.Builder(application).setTitle(adslotName).show();
    }
}
