/*
 * Checks the NoInternet screen's retry button. While the connectivity service reports no network,
 * it shows a toast and stays open. Once the original network is restored, it opens Home and
 * finishes.
 */
package com.renrivo.skweb;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.Activity.NoInternet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoInternetTest extends AppTest {

    @Test
    public void retryWhenBackOnline() {
        ConnectivityManager network = app().getSystemService(ConnectivityManager.class);
        // Saved before going offline, so this same NetworkInfo can be put back below.
        NetworkInfo online = network.getActiveNetworkInfo();
        offline();
        NoInternet page = start(NoInternet.class);
        page.findViewById(R.id.retryFAB).performClick();
        assertEquals("Please connect to internet and try again!", ShadowToast.getTextOfLatestToast());
        // An offline retry neither starts an activity nor finishes the screen.
        assertNull(nextStarted(page));
        assertFalse(page.isFinishing());
        // Restoring the saved network info is enough for the next click to see a connection.
        shadowOf(network).setActiveNetworkInfo(online);
        page.findViewById(R.id.retryFAB).performClick();
        assertEquals(Home.class.getName(), nextStarted(page).getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
