/*
 * Tests the offer-wall screen: the address it loads with the advertising id, which links stay in
 * its WebView, and how the back action exits or steps back. Each test opens the screen through
 * open, which signs in, loads settings and makes background tasks run at once.
 */
package com.renrivo.skweb;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.renrivo.skweb.Activity.AdMantum;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdMantumTest extends AppTest {

    private static AdMantum open(String type) {
        signIn();
        loadSettings();
        // Running AsyncTask work on the calling thread lets the id fetch finish before start
        // returns, so the loaded address can be checked straight away.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the advertising id is fetched at once
        return start(AdMantum.class, new Intent(app(), AdMantum.class)
                .putExtra("url", "https://wall.example/offers?email=").putExtra("type", type));
    }

    private static String page(AdMantum wall) {
        return shadowOf((WebView) wall.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void offerPageWithAdvertisingIdThenExit() throws Exception {
        AdMantum wall = open("All");
        String adId = AdvertisingIdClient.getAdvertisingIdInfo(app()).getId(); // this install's id
        // With type All, the id is appended as advertising_id after the url extra.
        assertEquals("https://wall.example/offers?email=&advertising_id=" + adId, page(wall));
        wall.onBackPressed();
        // The back press first asks for confirmation; only OK finishes the screen, once idle has
        // run the pending work.
        assertShows("You want to exit this tab?");
        shown(dialog(), "OK").performClick();
        idle();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void linksOnTheOfferHostStayInThePage() {
        AdMantum wall = open("All");
        WebView web = wall.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the wall's own host returns false, so the WebView loads it and no activity
        // starts.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://wall.example/offers/2"));
        assertNull(nextStarted(wall));
        // A link on another host returns true and opens an activity with that link as its data.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://store.example/app"));
        assertEquals("https://store.example/app", nextStarted(wall).getDataString());
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:help@example.com")); // no host
    }

    @Test
    public void otherTypeSendsGaidAndBackKeyGoesBackInPage() throws Exception {
        AdMantum wall = open("Surveys");
        // Any type other than All sends the id as gaid instead.
        assertEquals("https://wall.example/offers?email=&gaid=" + AdvertisingIdClient.getAdvertisingIdInfo(app()).getId(), page(wall));
        WebView web = wall.findViewById(R.id.webview);
        // Two history entries give the WebView a page to go back to.
        shadowOf(web).pushEntryToHistory(page(wall));
        shadowOf(web).pushEntryToHistory("https://wall.example/offers/1"); // the user opened an offer
        // The back key is consumed and causes exactly one goBack instead of the exit dialog.
        assertTrue(wall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
