/*
 * Tests Refer, where users enter another user's refer code and can reveal or copy their own.
 * open() signs in and loads settings before start. The tests cover submit reaching reCAPTCHA, the
 * empty-code and own-code rules, revealing and copying the code, and the suspend path when a VPN
 * is reported.
 */
package com.renrivo.skweb;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.Refer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import preferences.store.core.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReferTest extends AppTest {

    private static Refer open() {
        signIn();
        loadSettings();
        return start(Refer.class);
    }

    @Test
    public void codeStopsAtRecaptcha() {
        Refer refer = open();
        ((EditText) refer.findViewById(R.id.inputrefercode)).setText("ABC123");
        View submit = refer.findViewById(R.id.refercodesubmit);
        submit.performClick(); // reCAPTCHA refuses the hidden empty site key: nothing is sent
        assertRecaptchaRefused(1);
        // The submit button stays disabled after the click, since no answer comes to enable it
        // again.
        assertFalse(submit.isClickable());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void referCodeRules() {
        Refer refer = open();
        EditText input = refer.findViewById(R.id.inputrefercode);
        refer.findViewById(R.id.refercodesubmit).performClick();
        assertEquals("Enter Refer Code", input.getError().toString());
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Your own code is the uid's last six characters. It is refused with a toast before any
        // request.
        input.setText(uid.substring(uid.length() - 6));
        refer.findViewById(R.id.refercodesubmit).performClick();
        assertEquals("You can't use your own refer code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seeAndCopyCode() {
        Refer refer = open();
        refer.findViewById(R.id.see_code).performClick();
        assertEquals(View.VISIBLE, refer.findViewById(R.id.code).getVisibility());
        refer.findViewById(R.id.copy).performClick();
        // Only the clip's label is checked, not its text.
        assertEquals("Refer Code", app().getSystemService(ClipboardManager.class).getPrimaryClip().getDescription().getLabel());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vpnSuspendsAccount() {
        reportVpn();
        Refer refer = open();
        assertShows("Your account suspend!");
        assertEquals("yes", new PreferenceStore(app(), "", 0).load("suspend", "")); // sent on by Paytm's balance request
        // The flag is already stored before OK is tapped, and OK then signs out and closes.
        shown(dialog(), "OK").performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(refer.isFinishing());
    }
}
