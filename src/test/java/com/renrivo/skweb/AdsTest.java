/*
 * Checks which ad network serves each interstitial, banner and rewarded video by reading the ad
 * helpers' log lines. Each case loads settings that name a network, may set a fail flag on one or
 * more network SDK classes, runs the ad and compares the tagged log. Each case ends with
 * resetState before the next one begins.
 */
package com.renrivo.skweb;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.Activity.Privacy;
import com.renrivo.skweb.Utils.BannerAdHelper;
import com.renrivo.skweb.Utils.RewardAdManager;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The interstitial, banner and rewarded-video helpers, by configured network and with their fallbacks. */
public class AdsTest extends AppTest {

    /** The log tags of the ad helpers: the trace of which network served. */
    private static final List<String> AD_TAGS = Arrays.asList("TAG", "Applovin", "StartAppAd", "fb_ad", "Unity_Ads",
            "Fb_Banner", "Applovin_Banner", "Startapp_Banner", "BannerAdHelper",
            "Fb_Ads", "RewardVideoAdListener", "Applovin_Ads");

    /**
     * Keeps only lines whose tag is in AD_TAGS, in log order, each as tag, colon and message,
     * joined by semicolons; with no such line it returns an empty string.
     */
    private static String adLog() {
        return ShadowLog.getLogs().stream().filter(l -> AD_TAGS.contains(l.tag))
                .map(l -> l.tag + ": " + l.msg).collect(Collectors.joining("; "));
    }

    /** Leaves Privacy by its back press with the interstitial network set to type, after fail runs; returns the ad log. */
    private String leavePrivacy(String type, Runnable fail) {
        // The settings load before Privacy starts, so the screen sees the chosen network.
        loadSettings("interstitialAd", type);
        Privacy privacy = start(Privacy.class);
        // The fail flags are set after the screen starts and before the back press.
        fail.run();
        // Clearing the log here drops start-up lines, so the result holds only what the back press
        // caused.
        ShadowLog.clear();
        privacy.onBackPressed();
        idle();
        // Every case, even one where no network has an ad, must end with the screen finishing; the
        // type labels a failed assertion.
        assertTrue(type, privacy.isFinishing());
        resetState();
        return adLog();
    }

    @Test
    public void interstitialOnLeaving() {
        // Unity and AppLovin leave no tagged line when they serve, so an empty log is the success
        // trace for them.
        assertEquals("", leavePrivacy("unity", () -> { }));
        assertEquals("", leavePrivacy("applovin", () -> { }));
        // The other networks end with their own dismiss line, which shows the ad was displayed and
        // closed.
        assertTrue(leavePrivacy("admob", () -> { }).endsWith("TAG: The ad was dismissed."));
        assertTrue(leavePrivacy("applovin_max", () -> { }).endsWith("Applovin: AdHidden"));
        assertTrue(leavePrivacy("startapp", () -> { }).endsWith("StartAppAd: Hide"));
        assertTrue(leavePrivacy("facebook", () -> { }).endsWith("fb_ad: Interstitial ad dismissed."));
    }

    @Test
    public void interstitialFallsBackWhenANetworkFails() {
        // Unity serves without a log line of its own.
        assertEquals("", leavePrivacy("admob", () -> MobileAds.fail = true));
        // A failed Unity load falls back to AppLovin, which loads, displays and hides.
        assertEquals("Unity_Ads: Failed To Load; Applovin: Loaded; Applovin: Displayed; Applovin: AdHidden",
                leavePrivacy("unity", () -> UnityAds.fail = true));
        // A failed AppLovin MAX load falls back to StartApp.
        assertEquals("Applovin: errorCode- no fill; StartAppAd: Receive; StartAppAd: show; StartAppAd: Hide",
                leavePrivacy("applovin_max", () -> AppLovinSdk.fail = true));
        // A StartApp failure logs two lines and tries no other network, yet the screen still
        // finishes.
        assertEquals("StartAppAd: failed; StartAppAd: failed to show",
                leavePrivacy("startapp", () -> StartAppSDK.fail = true));
        // A Facebook failure logs only its own error and no line from another network.
        assertEquals("fb_ad: Interstitial ad failed to load: No fill",
                leavePrivacy("facebook", () -> AdError.fail = true));
    }

    @Test
    public void interstitialEndsWhenNoNetworkHasAnAd() {
        // With Unity, AppLovin and StartApp all failing, the trace runs Unity, AppLovin, Unity,
        // StartApp, then Unity a third time, and ends when StartApp fails to show.
        assertEquals("Unity_Ads: Failed To Load; Applovin: errorCode- no fill; Unity_Ads: Failed To Load; StartAppAd: failed; "
                        + "Unity_Ads: Failed To Load; StartAppAd: failed to show",
                leavePrivacy("unity", () -> UnityAds.fail = AppLovinSdk.fail = StartAppSDK.fail = true));
    }

    @Test
    public void applovinAdClosesTheScreenOnceHidden() {
        loadSettings("interstitialAd", "applovin");
        Privacy privacy = start(Privacy.class);
        privacy.onBackPressed();
        // Before idle runs, the ad is still on screen, so the back press has not yet finished the
        // screen.
        assertFalse(privacy.isFinishing()); // the ad is on screen
        idle();
        // The screen finishes only after the ad is hidden.
        assertTrue(privacy.isFinishing());
    }

    /** Shows a banner of the configured network in a hidden container; returns the container's views and the ad log. */
    private String banner(String network, Runnable fail) {
        loadSettings("bannerAd", network);
        Activity host = start(Privacy.class);
        fail.run();
        // The container starts hidden, so the visibility check proves that showBanner made it
        // visible.
        LinearLayout container = new LinearLayout(host);
        container.setVisibility(View.GONE);
        ShadowLog.clear();
        new BannerAdHelper(host, container).showBanner();
        assertEquals(network, View.VISIBLE, container.getVisibility());
        StringBuilder views = new StringBuilder();
        // Children are listed by simple class name in order, each followed by a space, so a
        // fallback shows up as two views.
        for (int i = 0; i < container.getChildCount(); i++) {
            views.append(container.getChildAt(i).getClass().getSimpleName()).append(' ');
        }
        resetState();
        // For example, an AppLovin banner gives "MaxAdView | Applovin_Banner: Loaded": the views,
        // a bar, then the log.
        return views + "| " + adLog();
    }

    @Test
    public void bannerShowsItsContainer() {
        assertEquals("MaxAdView | Applovin_Banner: Loaded", banner("applovin", () -> { }));
        // A setting of "1" picks the AppLovin banner as well.
        assertEquals("MaxAdView | Applovin_Banner: Loaded", banner("1", () -> { }));
        assertEquals("AdView | ", banner("facebook", () -> { }));
        assertEquals("Banner | ", banner("startapp", () -> { }));
        // Unity adds no view to the container but logs its show, and the container still becomes
        // visible.
        assertEquals("| BannerAdHelper: onUnityBannerShow: ", banner("unity", () -> { }));
    }

    @Test
    public void bannerFallsBackWhenANetworkFails() {
        // Facebook's failed banner stays in the container, and an AppLovin banner is added after
        // it.
        assertEquals("AdView MaxAdView | Fb_Banner: Error: No fill; Applovin_Banner: Loaded",
                banner("facebook", () -> AdError.fail = true));
        // AppLovin's failure adds a StartApp banner, which logs nothing.
        assertEquals("MaxAdView Banner | Applovin_Banner: Display Failed: no fill",
                banner("applovin", () -> AppLovinSdk.fail = true));
        // StartApp's failure moves on to Unity, which adds no view.
        assertEquals("Banner | Startapp_Banner: Failed To ReceiveAd; BannerAdHelper: onUnityBannerShow: ",
                banner("startapp", () -> StartAppSDK.fail = true));
    }

    /** Home under a proxy (so that it makes no request), then a rewarded video of the network set. */
    private static Home home(String network, String rewardEnabled) {
        Home home = startHome();
        loadSettings("rewardedAd", network, "serverSts", rewardEnabled);
        // The log is cleared after start-up and the settings load, so only lines from the video
        // remain.
        ShadowLog.clear();
        return home;
    }

    /** Plays a rewarded video on Home as its load-video dialog does; returns the ad log once the coins dialog shows. */
    private String reward(String network, Runnable fail) {
        // A reward setting of "1" makes a completed video end in the coins dialog.
        RewardAdManager ads = new RewardAdManager(home(network, "1"));
        fail.run();
        ads.showRewardAd();
        idle(2);
        // The coins dialog must appear for every network; the network name labels a failed
        // assertion.
        assertNotNull(network, shown(dialog(), "You received 1 coins"));
        resetState();
        return adLog();
    }

    @Test
    public void rewardedVideo() {
        // Each network leaves its own completion line, at the start or at the end of the log.
        assertTrue(reward("unity", () -> { }).endsWith("RewardVideoAdListener: onUnityAdsFinish: "));
        assertTrue(reward("facebook", () -> { }).startsWith("Fb_Ads: Rewarded video completed!"));
        assertTrue(reward("applovin", () -> { }).startsWith("Applovin_Ads: Loaded; Applovin_Ads: reward"));
        assertTrue(reward("adcolony", () -> { }).endsWith("RewardVideoAdListener: onReward"));
        assertTrue(reward("startapp", () -> { }).endsWith("StartAppAd: watched"));

        // Rewards on: a completed video is credited through Home.sendReward, unless a VPN blocks it.
        Home home = home("unity", "true");
        new RewardAdManager(home).showRewardAd();
        idle(2);
        // While a VPN is reported, no dialog shows after the video.
        assertNull(dialog());
        vpnOff();
        new RewardAdManager(home).showRewardAd();
        // With the VPN off, the same video leads to the reward request.
        assertRequestReached(AppTest::idle);
    }

    @Test
    public void rewardedVideoEndsWhenNoNetworkHasOne() {
        RewardAdManager ads = new RewardAdManager(home("unity", "1"));
        // The flags are set after the manager is made and before the video is asked for.
        UnityAds.fail = AppLovinSdk.fail = StartAppSDK.fail = true;
        ads.showRewardAd();
        idle(2);
        assertNull(dialog()); // neither loading nor coins
    }

    @Test
    public void rewardedVideoFallsBackWhenANetworkFails() {
        // Each pattern starts with the failing network's error and ends with the network that
        // served: Facebook and AdColony fall back to Unity, Unity falls back to AppLovin, and
        // AppLovin falls back to StartApp.
        assertTrue(reward("facebook", () -> AdError.fail = true)
                .matches("Fb_Ads: Error: No fill; .*onUnityAdsFinish: "));
        assertTrue(reward("adcolony", () -> AdColony.fail = true)
                .matches("RewardVideoAdListener: onRequestNotFilled; .*onUnityAdsFinish: "));
        assertTrue(reward("unity", () -> UnityAds.fail = true)
                .matches("Unity_Ads: Failed To Load; Applovin_Ads: Loaded; Applovin_Ads: reward.*"));
        assertTrue(reward("applovin", () -> AppLovinSdk.fail = true)
                .matches("Applovin_Ads: Error: no fill; StartAppAd: watched"));
    }
}
