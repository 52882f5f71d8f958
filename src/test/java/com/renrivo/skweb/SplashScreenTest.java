/*
 * Drives SplashScreen through its launch checks under Robolectric. Each test shapes the device
 * through AppTest helpers (data folder, connectivity, VPN, build tags, signed-in user), then
 * starts the activity. It then asserts the outcome: a toast, a dialog, a delayed finish, a
 * sign-out or a settings request. Any test meant to reach a check must start through startChecks,
 * since a plain start skips them all.
 */
package com.renrivo.skweb;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashScreenTest extends AppTest {

    @Before
    public void deviceDataDir() {
        // The package's usual per-user data folder, which passes the cloner check;
        // clonerPathsShowToastAndClose swaps in other folders.
        dataDir("/data/user/0/com.renrivo.skweb");
    }

    // Robolectric lists no device admin (a real device gives null), so SplashScreen's onCreate runs its checks
    // only for a listed admin: list one that is not a profile owner.
    private static SplashScreen startChecks() {
        DevicePolicyManager policy = (DevicePolicyManager) app().getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(policy).setActiveAdmin(new ComponentName(app(), "x"));
        return start(SplashScreen.class);
    }

    @Test
    public void startShowsSplash() {
        // Resolving the launch intent checks that the manifest makes SplashScreen the launcher
        // entry, as asserted below.
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        SplashScreen splash = start(SplashScreen.class, launcher);   // no admin listed: no checks run
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.spin_kit).getVisibility());
        // With no check run, nothing closes the splash.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void checksPassedReachSettingsRequest() {
        // online, no cloner path, VPN or root: the settings request stops at the hidden server address
        assertRequestReached(SplashScreenTest::startChecks);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineShowsToastAndNoRequest() {
        offline();
        SplashScreen splash = startChecks();
        assertEquals("Connect to internet and try again!", ShadowToast.getTextOfLatestToast());
        // Being offline only warns: the activity stays open, unlike the cloner case.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void clonerPathsShowToastAndClose() {
        // One path under another user number and one inside another package's folder; each must
        // trip the check on its own.
        for (String cloner : new String[] {"/data/user/999/com.renrivo.skweb", "/data/data/com.cloner.app/com.renrivo.skweb"}) {
            dataDir(cloner);
            SplashScreen splash = startChecks();
            assertEquals("This app does not work in a cloning environment!", ShadowToast.getTextOfLatestToast());
            assertFalse(splash.isFinishing());
            // The close is delayed: the activity is still open right after the toast and has
            // finished only once idle(2) has advanced the looper.
            idle(2);
            // The path is the failure message, so a failing run names which one.
            assertTrue(cloner, splash.isFinishing());
        }
    }

    @Test
    public void vpnShowsDialogThenSignsOut() {
        signIn();
        reportVpn();
        SplashScreen splash = startChecks();
        assertShows("Account at the risk!");
        // Pressing OK is what signs the user out and finishes the splash, both checked below.
        shown(dialog(), "OK").performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rootedShowsDialogThenSignsOut() {
        // The test-keys build tag alone, with no VPN reported, brings the root dialog.
        ShadowBuild.setTags("test-keys");
        signIn();
        SplashScreen splash = startChecks();
        assertShows("Access Denied!");
        shown(dialog(), "OK").performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(splash.isFinishing());
    }
}
