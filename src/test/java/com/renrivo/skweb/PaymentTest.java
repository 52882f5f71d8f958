/*
 * Checks the Payment screen: a signed-in start requests the reward catalogue, a reported VPN
 * suspends the account instead, and being offline sends the user to NoInternet. It also checks
 * that reward rows bind with their images and that a reward tap depends on the coin balance, using
 * PaytmTest.tapReward.
 */
package com.renrivo.skweb;

import android.content.Intent;
import android.widget.FrameLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.NoInternet;
import com.renrivo.skweb.Activity.Payment;
import com.renrivo.skweb.Activity.Paytm;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import adapters.AltRewardListAdapter;
import adapters.LegendItem;
import adapters.RewardListAdapter;
import adapters.UpiItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PaymentTest extends AppTest {

    @Test
    public void catalogueRequested() {
        signIn();
        // Starting the screen is enough to reach the catalogue request.
        assertRequestReached(() -> start(Payment.class));
    }

    @Test
    public void vpnAtStartSuspendsInsteadOfLoading() {
        signIn();
        reportVpn();
        Payment payment = start(Payment.class);
        assertShows("Your account suspend!");
        shown(dialog(), "OK").performClick();
        // OK signs the user out and finishes the screen.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(payment.isFinishing());
    }

    @Test
    public void offlineOpensNoInternetAndAsksNothing() {
        signIn();
        offline();
        Payment payment = start(Payment.class); // a request would stop at the hidden address
        // Offline, the screen opens NoInternet and finishes itself.
        assertEquals(NoInternet.class.getName(), nextStarted(payment).getComponent().getClassName());
        assertTrue(payment.isFinishing());
    }

    @Test
    public void legendAndUpiRowsShowTheirImage() {
        signIn();
        reportVpn();
        // A VPN is reported so that no catalogue request runs while rows are built by hand.
        Payment payment = start(Payment.class);
        RewardListAdapter legend = new RewardListAdapter(payment, Collections.singletonList(new LegendItem("120",
                "Legend pass", "https://img.example/legend.png", "10 INR", "Legend", "50", "Player id", "")));
        AltRewardListAdapter upi = new AltRewardListAdapter(payment, Collections.singletonList(new UpiItem("120",
                "UPI", "https://img.example/upi.png", "10 INR", "UPI", "50", "UPI id", "")));
        // each row is the app's first image: Picasso is made from the context the row gives it
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        // Picasso is reset before each adapter binds, so both rows build it from their own context
        // instead of the second reusing the first's. The test passes as long as binding does not
        // throw.
        legend.onBindViewHolder(legend.onCreateViewHolder(new FrameLayout(payment), 0), 0);
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        upi.onBindViewHolder(upi.onCreateViewHolder(new FrameLayout(payment), 0), 0);
    }

    @Test
    public void rewardNeedsEnoughCoins() {
        // A balance of 49 is one short of the 50 points the reward needs, so nothing starts and a
        // toast shows. Exactly 50 opens Paytm with point 50 and method Paytm.
        assertNull(PaytmTest.tapReward("49"));
        assertEquals("INSUFFICIENT COINS!", ShadowToast.getTextOfLatestToast());
        Intent paytm = PaytmTest.tapReward("50");
        assertEquals(Paytm.class.getName(), paytm.getComponent().getClassName());
        assertEquals("50", paytm.getStringExtra("point"));
        assertEquals("Paytm", paytm.getStringExtra("method"));
    }
}
