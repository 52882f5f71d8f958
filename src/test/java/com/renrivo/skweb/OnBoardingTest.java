/*
 * Drives the onBoarding sign-in screen: the disclosure dialog and its saved answer, the storage
 * permission request, the privacy link, Google and Facebook sign-in, how the install referrer is
 * stored, and the checks made on resume for VPNs, rooted builds and cloner data directories. Every
 * test starts from the app's normal device data directory, so the cloner check passes unless a
 * test changes it. storedReferrer reads with a default of "1", so "1" means no referrer was
 * stored.
 */
package com.renrivo.skweb;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.android.installreferrer.api.InstallReferrerClient;
import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.onBoarding;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import storage.prefs.core.PreferenceStore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OnBoardingTest extends AppTest {

    @Before
    public void deviceDataDir() {
        dataDir("/data/user/0/com.renrivo.skweb");
    }

    /** The referrer as registration reads it. */
    private static String storedReferrer() {
        // Returns "1" when no referrer has been stored.
        return new PreferenceStore(app(), "", Context.MODE_PRIVATE).getString("referrer", "1");
    }

    @Test
    public void disclosureAcceptSavesAndAsksStoragePermission() {
        onBoarding screen = start(onBoarding.class);
        Dialog disclosure = ShadowDialog.getLatestDialog();
        assertShows("Disclosure");
        // Accept saves "Yes" under privacy and then asks for both storage permissions with request
        // code 123.
        shown(dialog(), "Accept").performClick();
        idle();
        assertEquals("Yes", app().getSharedPreferences("privacy", Context.MODE_PRIVATE).getString("privacy", ""));
        PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        start(onBoarding.class);   // accepted: not shown again
        // The latest dialog is still the first disclosure, so the second start showed none.
        assertSame(disclosure, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disclosureNoThanksCloses() {
        onBoarding screen = start(onBoarding.class);
        shown(dialog(), "No thanks").performClick();
        idle();
        // No thanks finishes the screen without saving an answer.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privacyLinkOpensPolicy() {
        onBoarding screen = start(onBoarding.class);
        screen.findViewById(R.id.textVie).performClick();
        Intent view = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The privacy text opens the policy address through ACTION_VIEW.
        assertEquals("https://rewards-app.example/privacy.html", view.getDataString());
    }

    @Test
    public void offlinePrivacyLinkAndGoogleSignInToast() {
        offline();
        onBoarding screen = start(onBoarding.class);
        screen.findViewById(R.id.textVie).performClick();
        screen.findViewById(R.id.sign_in_button).performClick();
        assertEquals("Connect to internet nd try again!", ShadowToast.getTextOfLatestToast());
        // Offline, the privacy link and the sign-in button each show a toast, two in all, and
        // neither starts anything.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(nextStarted(screen));
    }

    @Test
    public void googleSignInThenStopsAtRecaptcha() {
        // A Google account on the device gives the sign-in flow an account to pick.
        shadowOf(AccountManager.get(app())).addAccount(new Account("u@x.y", "com.google"));
        onBoarding screen = start(onBoarding.class);
        Dialog disclosure = ShadowDialog.getLatestDialog();
        signInWithGoogle(screen);
        assertEquals("u@x.y", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        // The display name is the part of the email before the "@".
        assertEquals("u", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        // reCAPTCHA refuses the hidden (empty) site key: no registration (no progress dialog, no request), no toast
        assertRecaptchaRefused(1);
        assertSame(disclosure, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void googleSignInWithoutDeviceAccountFails() {
        signInWithGoogle(start(onBoarding.class));
        // Without a device account, sign-in ends in this generic toast and leaves no current user.
        assertEquals("something went wrong!!!", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void facebookLoginReportsError() {
        onBoarding screen = start(onBoarding.class);
        screen.findViewById(R.id.loginButton).performClick();   // no Facebook app: onError, which only logs
        // The error is seen only through the exact log message under this tag.
        assertTrue(ShadowLog.getLogsForTag("onBoarding Activity").stream().anyMatch(l -> l.msg.equals("facebook:onError")));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(nextStarted(screen));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void installReferrerStored() {
        // Set before start, so the screen reads friend42 and stores it.
        InstallReferrerClient.setInstallReferrer("friend42");
        start(onBoarding.class);
        assertEquals("friend42", storedReferrer());
        // InstallReferrerReceiver, registered in the manifest for the store's install broadcast, stores it through
        // its own wrapper into the same file
        InstallReferrerClient.setInstallReferrer("friend43");
        // Sent to the whole app; idle() then lets the receiver run and overwrite the stored value.
        app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
        idle();
        assertEquals("friend43", storedReferrer());
    }

    @Test
    public void utmSourceReferrerNotStored() {
        InstallReferrerClient.setInstallReferrer("utm_source=google-play&utm_medium=organic");
        start(onBoarding.class);
        // A referrer made only of utm parameters is not stored, leaving the default.
        assertEquals("1", storedReferrer());
    }

    @Test
    public void resumeWithVpnWarnsThenSignsOut() {
        reportVpn();   // a proxy, which the VPN and proxy checks both see
        onBoarding screen = start(onBoarding.class);
        // Signing in after the start still brings the warning, and its OK signs the user out and
        // finishes the screen.
        signIn();
        assertShows("Account suspend!");
        shown(dialog(), "OK").performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void resumeWarnsRootedDeviceAndClosesOnClonerPath() {
        String tags = Build.TAGS;
        // test-keys build tags mark the device as rooted. The original tags are restored right
        // after, so the second start is judged only on its data directory.
        ShadowBuild.setTags("test-keys");
        start(onBoarding.class);
        assertShows("Account suspend!");
        ShadowBuild.setTags(tags);
        // A data directory nested under another package's directory triggers the cloning check.
        dataDir("/data/data/com.cloner.app/com.renrivo.skweb");
        onBoarding cloned = start(onBoarding.class);
        assertEquals("This app does not work in a cloning environment!", ShadowToast.getTextOfLatestToast());
        // The screen is not expected to finish until pending work has run twice.
        idle(2);
        assertTrue(cloned.isFinishing());
    }
}
