/*
 * Opens Offerwall with a game's extras and checks the page its web view loads, the orientation
 * picked by the screen extra ("1" landscape, "0" portrait), how back behaves, and which links the
 * web view keeps.
 */
package com.renrivo.skweb;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.Offerwall;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfferwallTest extends AppTest {

    /** Offerwall as GameInfo's join button opens a game of another type. */
    private static Offerwall open(String screen) {
        signIn();
        loadSettings();
        // The url extra ends in "uid=", so the activity appends the user id and then a game id.
        return start(Offerwall.class, new Intent(app(), Offerwall.class).putExtra("id", "7")
                .putExtra("url", "https://games.example/play?uid=").putExtra("img", "https://img.example/g.png")
                .putExtra("dur", "60").putExtra("video_id", "v7").putExtra("point", "10")
                .putExtra("screen", screen).putExtra("title", "Runner"));
    }

    @Test
    public void gamePageThenExitThroughAd() {
        Offerwall wall = open("1");
        String page = shadowOf((WebView) wall.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the prefix is compared, because a game id follows it.
        assertTrue(page.startsWith("https://games.example/play?uid=" + FirebaseAuth.getInstance().getCurrentUser().getUid() + "&game_id="));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, wall.getRequestedOrientation());
        // With no web history, back asks whether to exit.
        wall.onBackPressed();
        assertShows("You want to exit this game?");
        shown(dialog(), "OK").performClick();
        assertFalse(wall.isFinishing()); // the ad shows first
        // The activity finishes only after pending work has run.
        idle();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void linksOnTheGameHostStayInThePage() {
        Offerwall wall = open("0");
        WebView web = wall.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false means the web view loads this same-host link itself, so no activity is started.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://games.example/level2"));
        assertNull(nextStarted(wall));
        client.onPageFinished(web, "https://games.example/level2");
        // A finished page makes the web view visible.
        assertEquals(View.VISIBLE, web.getVisibility());
        // A link on another host is taken out of the page and opened as an intent carrying that
        // address.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://ads.example/x"));
        assertEquals("https://ads.example/x", nextStarted(wall).getDataString());
    }

    @Test
    public void backGoesBackInGameFirstAndCancelStays() {
        Offerwall wall = open("0");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, wall.getRequestedOrientation());
        WebView web = wall.findViewById(R.id.webview);
        // Two history entries give the web view a page to go back to.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://games.example/level2"); // the player went on inside the game
        wall.onBackPressed();
        // The first back press goes back inside the game and shows no dialog.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(dialog());
        wall.onBackPressed();
        // The second back press shows the exit dialog; Cancel closes it and keeps the game open.
        shown(dialog(), "Cancel").performClick();
        idle();
        assertNull(dialog());
        assertFalse(wall.isFinishing());
    }
}
