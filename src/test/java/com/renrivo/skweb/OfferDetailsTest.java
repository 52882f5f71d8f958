/*
 * Opens OfferDetailsActivity with one offer's extras and checks the title and coin text, the
 * address the complete button opens for each partner, the credit request, the later button, and
 * what changes when the offer's app is installed. offerUrl reports a VPN before opening, so a
 * click on complete only opens the link. That lets the address building be checked without a
 * credit request.
 */
package com.renrivo.skweb;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.OfferDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import storage.prefs.core.PreferenceStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfferDetailsTest extends AppTest {

    /** OfferDetailsActivity as OfferAdapter opens an offer. */
    private static OfferDetailsActivity open(String partner, String link) {
        signIn();
        loadSettings();
        // amount "1200" is the coin count shown, package_id is the app looked up as installed, and
        // link may hold the [USER_ID] placeholder.
        return start(OfferDetailsActivity.class, new Intent(app(), OfferDetailsActivity.class)
                .putExtra("uniq_id", "u42").putExtra("offerid", "42").putExtra("app_name", "Runner")
                .putExtra("package_id", "com.runner.game").putExtra("description", "Reach level 5")
                .putExtra("icon_url", "https://img.example/runner.png").putExtra("bg_image_url", "")
                .putExtra("amount", "1200").putExtra("OriginalAmount", "1").putExtra("link", link)
                .putExtra("partner", partner).putExtra("instructionsTitle", "How to earn")
                .putExtra("first_text", "Install").putExtra("second_text", "Open").putExtra("third_text", "Play")
                .putExtra("fourth_text", "Reach level 5").putExtra("webview", Boolean.FALSE));
    }

    /** The address the complete button opens; the credit request is disabled (a VPN is reported). */
    private static String offerUrl(String partner, String link) {
        // Reported before open, so the activity starts already in that state.
        reportVpn();
        OfferDetailsActivity details = open(partner, link);
        details.findViewById(R.id.complete_button).performClick();
        // The data string of the started intent is the final offer address.
        return nextStarted(details).getDataString();
    }

    @Test
    public void offerShownCompletedOrLater() {
        reportVpn(); // the credit request would stop at the hidden address
        OfferDetailsActivity details = open("cpalead", "https://offers.example/c?u=[USER_ID]");
        assertEquals("Runner", text(details, R.id.title));
        // The description is built from the amount extra.
        assertEquals("Earn 1200 coins on this offer", text(details, R.id.description));
        assertEquals("Reach level 5", text(details, R.id.des));
        // The open-app button is hidden because com.runner.game is not installed here.
        assertEquals(View.GONE, details.findViewById(R.id.button).getVisibility());
        details.findViewById(R.id.complete_button).performClick();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // For cpalead the [USER_ID] placeholder is replaced by the uid.
        assertEquals("https://offers.example/c?u=" + uid, nextStarted(details).getDataString());
        details.findViewById(R.id.later).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void completeCreditsOffer() {
        OfferDetailsActivity details = open("none", "https://offers.example/c");
        // With no VPN reported, the click goes on to the credit request.
        assertRequestReached(() -> details.findViewById(R.id.complete_button).performClick());
    }

    @Test
    public void offerUrlPerPartner() {
        // Saved first because offertoro and brandshaper add this advertising id to their
        // addresses.
        new PreferenceStore(app(), "", 0).putString("", "gaid-1"); // as the offers page keeps the advertising id
        String link = "https://offers.example/c?u=[USER_ID]";
        // Partner none leaves a link with no placeholder unchanged.
        assertEquals("https://offers.example/c", offerUrl("none", "https://offers.example/c"));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // offertoro replaces the placeholder with the uid and appends &GAID= with the saved id.
        assertEquals("https://offers.example/c?u=" + uid + "&GAID=gaid-1", offerUrl("offertoro", link));
        // ogads keeps the link, placeholder included, and appends the uid directly.
        assertEquals(link + uid, offerUrl("ogads", link));
        // brandshaper keeps the placeholder and appends three parameters: the uid as aff_click_id,
        // the saved advertising id, and the device's ANDROID_ID.
        assertEquals(link + "&aff_click_id=" + uid + "&googleaid=gaid-1&deviceid="
                + Settings.Secure.getString(app().getContentResolver(), Settings.Secure.ANDROID_ID), offerUrl("brandshaper", link));
    }

    @Test
    public void installedOfferOpensTheApp() {
        ShadowPackageManager packages = shadowOf(app().getPackageManager());
        ComponentName game = new ComponentName("com.runner.game", "com.runner.game.Main");
        // A launcher activity is registered for the offer's package, so the package manager can
        // find a launch intent for it.
        packages.addActivityIfNotPresent(game);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(game, launcher);
        OfferDetailsActivity details = open("none", "https://offers.example/c");
        // With the app installed, the complete button is hidden and the open button is used
        // instead.
        assertEquals(View.GONE, details.findViewById(R.id.complete_button).getVisibility());
        details.findViewById(R.id.button).performClick();
        // Opening starts exactly the registered launcher component.
        assertEquals(game, nextStarted(details).getComponent());
    }
}
