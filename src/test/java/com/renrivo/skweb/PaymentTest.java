package com.renrivo.skweb;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.NoInternet;
import com.renrivo.skweb.Activity.Payment;
import com.renrivo.skweb.Activity.Paytm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PaymentTest extends AppTest {

    @Test
    public void job29_catalogueRequested() {
        signIn();
        assertRequestReached(() -> start(Payment.class));
    }

    @Test
    public void vpnAtStartSuspendsInsteadOfLoading() {
        signIn();
        reportVpn();
        Payment payment = start(Payment.class);
        assertShows("Your account suspend!");
        shown(dialog(), "OK").performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(payment.isFinishing());
    }

    @Test
    public void offlineOpensNoInternet() {
        signIn();
        offline();
        ActivityController<Payment> payment = Robolectric.buildActivity(Payment.class);
        assertRequestReached(payment::setup);
        assertEquals(NoInternet.class.getName(), nextStarted(payment.get()).getComponent().getClassName());
    }

    @Test
    public void rewardNeedsEnoughCoins() {
        assertNull(PaytmTest.tapReward("49"));
        assertEquals("INSUFFICIENT COINS!", ShadowToast.getTextOfLatestToast());
        Intent paytm = PaytmTest.tapReward("50");
        assertEquals(Paytm.class.getName(), paytm.getComponent().getClassName());
        assertEquals("50", paytm.getStringExtra("point"));
        assertEquals("Paytm", paytm.getStringExtra("method"));
    }
}
