// Stand-in for the Google Mobile Ads full-screen content callback.
package com.google.android.gms.ads;

/**
 * An interface here; the SDK's is an abstract class.
 */
public interface FullScreenContentCallback {
    void onAdShowedFullScreenContent();

    void onAdDismissedFullScreenContent();
}
