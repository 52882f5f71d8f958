// Stand-in for the AppLovin ad service: the next ad loads at once (fails with no fill when AppLovinSdk.fail is set).
package com.applovin.sdk;

public class AppLovinAdService {

    /**
     * Answers before returning; the SDK answers asynchronously.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        if (AppLovinSdk.fail) {
            listener.failedToReceiveAd(204);
        } else {
            listener.adReceived(new AppLovinAd());
        }
    }
}
