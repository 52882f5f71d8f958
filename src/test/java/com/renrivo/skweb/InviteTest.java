/*
 * Drives the Invite screen under Robolectric: each test signs in, loads settings (the install
 * link, refer reward, minimum coins, description and whether the link is direct), then starts
 * Invite and clicks its views. The expected refer link is built the way the screen is expected to
 * build it, from the install link plus the last six characters of the signed-in user's id. The
 * tests compare that link with what lands on the clipboard and in the text of the intents the
 * screen starts. Later tests check the share targets, the shared image's content address and the
 * coin threshold for entering a refer code.
 */
package com.renrivo.skweb;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.Invite;
import com.renrivo.skweb.Activity.Refer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;

import preferences.store.core.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteTest extends AppTest {

    /**
     * Loaded as inviteLink in every test; referLink appends its parameter with "&", so this link
     * must already carry a query.
     */
    private static final String LINK = "https://app.example/install?id=skweb";

    /**
     * Signs in before loading settings and starting the screen, so Invite has a current user when
     * it builds the link. directLink becomes the value of secondBlankValue, and "true" or "false"
     * picks which link path the screen takes.
     */
    private static Invite open(String directLink) {
        signIn();
        loadSettings("secondBlankValue", directLink, "inviteLink", LINK, "referMinCoins", "100",
                "appReferReward", "25", "appDescription", "Join me");
        return start(Invite.class);
    }

    private static String referLink() {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Uses the last six characters of the uid, and throws if the uid is shorter than that. For
        // a uid ending "abc123" the result is LINK + "&referrer=abc123".
        return LINK + "&referrer=" + uid.substring(uid.length() - 6);
    }

    private static String copied() {
        // Reads the first item of the primary clip, and throws if nothing was copied.
        return app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void directReferLinkCopied() {
        Invite invite = open("true");
        // The heading embeds appReferReward, the "25" loaded in open.
        assertEquals("Earn 25 Coins Per Invite", text(invite, R.id.share_head));
        invite.findViewById(R.id.refercode_tv).performClick();
        assertEquals(referLink(), copied());
        assertEquals("Refer link copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dynamicLinkFallsBackToAppLink() {
        Invite invite = open("false"); // the short link fails: no Dynamic Links service
        invite.findViewById(R.id.refercode_tv).performClick();
        // On the fallback path the copied text is the same direct refer link as in the test above.
        assertEquals(referLink(), copied());
    }

    @Test
    public void shareAlsoToWhatsAppAndTelegram() {
        Invite invite = open("true");
        // The refer code is the last six characters of the refer link, which are the same six
        // taken from the uid.
        String code = referLink().substring(referLink().length() - 6);
        invite.findViewById(R.id.shareBtn).performClick();
        // Each click is followed by reading the next started intent, so these checks rely on the
        // clicks starting intents in this order.
        Intent share = nextStarted(invite);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text joins appDescription, the code and the link, with blank lines between
        // them.
        assertEquals("Join me\n\nMy Refer Code- " + code + "\n\nDownload Skweb:-  " + referLink(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        invite.findViewById(R.id.whatsapp).performClick();
        Intent whatsapp = nextStarted(invite);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The WhatsApp text wraps the code in asterisks, which the plain share text does not.
        assertTrue(whatsapp.getStringExtra(Intent.EXTRA_TEXT).contains("My Refer Code- *" + code + "*"));
        assertTrue(whatsapp.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/shareimage.jpg"));
        invite.findViewById(R.id.telegram).performClick();
        assertEquals("org.telegram.messenger", nextStarted(invite).getPackage());
        // After this, starting an intent that no activity resolves fails, so the same two clicks
        // take the not-installed branch and show a toast instead.
        shadowOf(app()).checkActivities(true); // neither app is installed
        invite.findViewById(R.id.whatsapp).performClick();
        assertEquals("Whatsapp have not been installed!", ShadowToast.getTextOfLatestToast());
        invite.findViewById(R.id.telegram).performClick();
        assertEquals("telegram have not been installed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareImageGoesAsAReadOnlyContentAddress() throws Exception {
        Invite invite = open("true");
        invite.findViewById(R.id.telegram).performClick();
        Intent telegram = nextStarted(invite);
        Uri image = telegram.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        // Masks both grant flags, so the check holds only when read is granted and write is not.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, telegram.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        try (InputStream jpeg = app().getContentResolver().openInputStream(image)) {
            // The first two bytes read back through the content resolver must be the JPEG
            // start-of-image marker, which shows the address serves the image file.
            assertEquals(0xFF, jpeg.read());
            assertEquals(0xD8, jpeg.read());
        }
    }

    @Test
    public void referCodeEntryNeedsMinimumCoins() {
        Invite invite = open("true");
        invite.findViewById(R.id.referCode).performClick();
        // No coins are stored yet, so the 100 from referMinCoins is not reached.
        assertShows("Please collect min. 100 coins to enter a refer code.");
        shown(dialog(), "OK").performClick();
        // Dismissing the dialog starts nothing.
        assertNull(nextStarted(invite));
        // The saved balance equals the minimum exactly, so reaching Refer below shows that 100
        // coins is enough.
        new PreferenceStore(app(), "", 0).save("coins", "100"); // as Home keeps the balance
        invite = start(Invite.class);
        invite.findViewById(R.id.referCode).performClick();
        assertEquals(Refer.class.getName(), nextStarted(invite).getComponent().getClassName());
    }
}
