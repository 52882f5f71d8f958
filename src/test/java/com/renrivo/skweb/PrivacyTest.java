/*
 * Checks that Privacy shows the appPrivacyPolicy setting in a WebView and closes after an
 * interstitial on back. Without loaded settings it sends the user to SplashScreen.
 */
package com.renrivo.skweb;

import android.webkit.WebView;

import com.renrivo.skweb.Activity.Privacy;
import com.renrivo.skweb.Activity.SplashScreen;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PrivacyTest extends AppTest {

    private static final String POLICY = "<h1>Privacy</h1><p>We keep your coins safe.</p>";

    @Test
    public void policyShownThenBackClosesAfterAd() {
        signIn();
        loadSettings("appPrivacyPolicy", POLICY);
        Privacy privacy = start(Privacy.class);
        // The setting reaches loadDataWithBaseURL unchanged.
        assertEquals(POLICY, shadowOf((WebView) privacy.findViewById(R.id.webview01)).getLastLoadDataWithBaseURL().data);
        privacy.onBackPressed();
        assertFalse(privacy.isFinishing()); // the interstitial shows first
        // idle runs the interstitial to its close, after which the screen finishes.
        idle();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void settingsNotLoadedSendsToSplash() {
        signIn();
        Privacy privacy = start(Privacy.class);
        assertEquals(SplashScreen.class.getName(), nextStarted(privacy).getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }
}
