// Stand-in for the AdColony interstitial listener.
package com.adcolony.sdk;

/**
 * An interface here; the SDK's is an abstract class.
 */
public interface AdColonyInterstitialListener {
    void onRequestFilled(AdColonyInterstitial ad);

    void onRequestNotFilled(AdColonyZone zone);

    void onOpened(AdColonyInterstitial ad);

    void onExpiring(AdColonyInterstitial ad);
}
