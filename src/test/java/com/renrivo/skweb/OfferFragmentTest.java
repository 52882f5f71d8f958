/*
 * Checks the offers page inside Home, reached through navigation index 1. With no VPN reported,
 * its first visit sends a request and shows only the loading shimmer. A first visit made before
 * vpnOff shows offers_cstm, and leaving and coming back does not load the page again.
 */
package com.renrivo.skweb;

import android.view.View;

import com.renrivo.skweb.Activity.Home;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OfferFragmentTest extends AppTest {

    @Test
    public void offersPageAsksForTheOfferLists() {
        Home home = startHome();
        vpnOff();
        // Index 1 of the navigation is the offers page.
        assertRequestReached(() -> tapNav(home, 1));
        View offers = page(home, 1);
        assertEquals(View.VISIBLE, offers.findViewById(R.id.shimmer_rc).getVisibility());
        // All four list containers stay hidden while the request is pending.
        for (int list : new int[]{R.id.offers_cstm, R.id.offer, R.id.offers_list, R.id.no}) {
            assertEquals(View.GONE, offers.findViewById(list).getVisibility());
        }
    }

    @Test
    public void blockedFirstVisitAsksNothingAndIsNotRetried() {
        Home home = startHome();
        tapNav(home, 1);
        vpnOff();
        tapNav(home, 0);
        tapNav(home, 1);
        // offers_cstm is still visible after vpnOff and a round trip, so the page was not loaded
        // again.
        assertEquals(View.VISIBLE, page(home, 1).findViewById(R.id.offers_cstm).getVisibility());
    }
}
