// Stand-in for the StartApp interstitial and rewarded video: loads at once (fails when StartAppSDK.fail is set); a shown ad reports displayed, the video completed (rewarded mode), then hidden; one not loaded is not displayed.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {

    public enum AdMode { AUTOMATIC, REWARDED_VIDEO }

    private AdMode mode;
    private boolean loaded;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /**
     * Does nothing here, whereas the real static call shows an interstitial.
     */
    public static void showAd(Context context) {
    }

    public void loadAd(AdEventListener listener) {
        loadAd(AdMode.AUTOMATIC, listener);
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        this.mode = mode;
        if (StartAppSDK.fail) {
            listener.onFailedToReceiveAd(this);
            return;
        }
        loaded = true;
        // Reported synchronously, unlike the real SDK, which calls back after a network load.
        listener.onReceiveAd(this);
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void showAd() {
        showAd((AdDisplayListener) null);
    }

    public void showAd(AdDisplayListener listener) {
        if (!loaded) {
            if (listener != null) {
                listener.adNotDisplayed(this);
            }
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.adDisplayed(this);
            }
            if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
                videoListener.onVideoCompleted();
            }
            if (listener != null) {
                listener.adHidden(this);
            }
        });
    }
}
