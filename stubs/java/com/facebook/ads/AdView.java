// Stand-in for the Audience Network banner: an empty view; the listener given to buildLoadAdConfig().withAdListener hears it; it loads at once (an error when AdError.fail is set) and reports loaded, then the impression.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdView buildLoadAdConfig() {
        return this;
    }

    public AdView withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Calls back before returning; the SDK loads over the network and calls back later.
     */
    public void loadAd() {
        if (AdError.fail) {
            listener.onError(this, new AdError("No fill"));
        } else {
            listener.onAdLoaded(this);
            listener.onLoggingImpression(this);
        }
    }
}
