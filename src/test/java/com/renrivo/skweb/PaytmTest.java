/*
 * Drives the Paytm withdrawal flow under Robolectric. tapReward starts Payment, builds a one-item
 * PaytmAdapter inside it, clicks the row's admob view and returns the intent that click starts.
 * open() passes that intent to Paytm. The tests then check the reward heading, the balance
 * request, the order of the form's checks and the suspend path. AppTest helpers (signIn,
 * reportVpn, vpnOff) decide which gate the screen meets.
 */
package com.renrivo.skweb;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.Payment;
import com.renrivo.skweb.Activity.Paytm;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import adapters.PaytmAdapter;
import adapters.PaytmItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PaytmTest extends AppTest {

    /** What a tap on a 50-coin reward of Payment's Paytm section opens for a user holding coins (null: nothing). */
    static Intent tapReward(String coins) {
        signIn();
        reportVpn(); // Payment's catalogue request would stop at the hidden address
        Payment payment = start(Payment.class);
        // The item carries the user's coins and "50" as the reward's price. The FrameLayout parent
        // and view type 0 only satisfy onCreateViewHolder, and bind then fills the row before its
        // click.
        PaytmAdapter adapter = new PaytmAdapter(payment, Collections.singletonList(new PaytmItem(coins,
                "Paytm Cash", "https://img.example/paytm.png", "10 INR", "Paytm", "50", "Paytm number", "")), null);
        PaytmAdapter.RewardViewHolder row = adapter.onCreateViewHolder(new FrameLayout(payment), 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.findViewById(R.id.admob).performClick();
        return nextStarted(payment);
    }

    /** Paytm for that reward; the VPN is still reported, as its balance request would stop at the hidden address. */
    private static Paytm open() {
        return start(Paytm.class, tapReward("120"));
    }

    @Test
    public void withdrawConfirmStopsAtRecaptcha() {
        Paytm paytm = open();
        assertEquals("Paytm Cash = 10 INR", text(paytm, R.id.hed1));
        // The VPN is turned off only after Paytm has started, so the transfer click passes the
        // gate. In withdrawFormRules the VPN stays reported and the same click ends at the suspend
        // dialog.
        vpnOff();
        ((EditText) paytm.findViewById(R.id.number)).setText("9876543210");
        paytm.findViewById(R.id.transferBtn).performClick();
        assertShows("Redeem Request Paytm Cash", "Paytm - 9876543210");
        shown(dialog(), "Confirm").performClick(); // reCAPTCHA refuses the hidden empty site key: nothing is sent
        // Exactly one refused reCAPTCHA call shows that Confirm got that far, and afterwards no
        // dialog or toast is left.
        assertRecaptchaRefused(1);
        assertNull(dialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void balanceRequested() {
        Intent reward = tapReward("120");
        // tapReward leaves the VPN reported, so turning it off before Paytm starts lets its
        // balance request go out.
        vpnOff();
        assertRequestReached(() -> start(Paytm.class, reward));
    }

    @Test
    public void withdrawFormRules() {
        Paytm paytm = open();
        EditText number = paytm.findViewById(R.id.number);
        EditText coins = paytm.findViewById(R.id.et_withdraw_amount);
        View transfer = paytm.findViewById(R.id.transferBtn);
        // The amount field starts with the reward's price, the "50" from the item.
        assertEquals("50", coins.getText().toString());
        transfer.performClick();
        // The number is checked first. An empty number stops the click even though the amount is
        // valid.
        assertEquals("Please enter details!", number.getError().toString());
        number.setText("9876543210");
        coins.setText("");
        transfer.performClick();
        assertEquals("Please enter coins!", coins.getError().toString());
        coins.setText("49");
        transfer.performClick();
        // 49 is one under the 50 minimum, so the message shows in the window, not as a field
        // error.
        assertNotNull(shown(paytm.getWindow().getDecorView(), "Minimum withdraw coins 50"));
        coins.setText("50");
        transfer.performClick(); // enough, but blocked: no confirm; the suspend dialog stays
        assertShows("Your account suspend!");
        shown(dialog(), "OK").performClick();
        // OK on the suspend dialog signs the user out and closes Paytm.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(paytm.isFinishing());
    }
}
