/*
 * Tests Home, the main screen: its header, pager and bottom navigation, the tiles that open other
 * screens or offer walls, the video reward flow, and the VPN gate that suspends the account. Most
 * tests open Home through home(), which starts it behind the proxy gate and then lifts it, so taps
 * that make requests reach the HTTP client. Others hold an ActivityController to destroy Home and
 * check that its sign-out listener and its video-limit countdown end with it.
 */
package com.renrivo.skweb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ayetstudios.publishersdk.AyetSdk;
import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.Activity.Invite;
import com.renrivo.skweb.Activity.Payment;
import com.renrivo.skweb.Activity.SplashScreen;
import com.renrivo.skweb.Activity.Spin;
import com.renrivo.skweb.Activity.onBoarding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /** Home opened behind the VPN gate (startHome), then the VPN turned off to reach what the gate holds back. */
    private static Home home() {
        Home home = startHome();
        vpnOff();
        return home;
    }

    private static void tap(Home home, int id) {
        // The click runs at once; anything it posts waits until a later idle.
        home.findViewById(id).performClick();
    }

    /** Taps the confirm button of the SweetAlertDialog on top (it follows Cancel; its label may be blank). */
    private static void confirmAfterCancel() {
        ((ViewGroup) shown(dialog(), "Cancel").getParent()).getChildAt(1).performClick();
    }

    /** What get_point's answer sets: the video data is ready, with videosLeft videos left. */
    private static void videoData(Home home, int videosLeft) {
        // Writes by reflection the private fields get_point's answer sets, with no request made.
        ReflectionHelpers.setField(home, "videoReady", true);
        ReflectionHelpers.setField(home, "videoLimit", videosLeft);
    }

    @Test
    public void mainScreen() {
        Home home = startHome(); // each page requests its list when first shown: kept behind the gate
        assertNotNull(home.getSupportActionBar());
        assertEquals("0", text(home, R.id.tvLevel));
        assertEquals("Home", text(home, R.id.tvLevel2));
        assertEquals(1, ((LinearLayout) home.findViewById(R.id.adView)).getChildCount());
        // The pager holds four pages: home, offers, games and profile.
        assertEquals(4, ((ViewGroup) home.findViewById(R.id.viewpager)).getChildCount());
        com.google.android.material.bottomnavigation.BottomNavigationView nav = home.findViewById(R.id.navigation);
        tapNav(home, 1);
        assertEquals("Offers", text(home, R.id.tvLevel2));
        assertEquals(View.VISIBLE, page(home, 1).getVisibility());
        // Tapping Offers shows its page, hides page 0 and moves the check mark from item 0 to item
        // 1.
        assertEquals(View.GONE, page(home, 0).getVisibility());
        assertTrue(nav.getMenu().getItem(1).isChecked());
        assertFalse(nav.getMenu().getItem(0).isChecked());
        // showGamesPage moves both the pager and the navigation check, as a tap on the games entry
        // would.
        home.showGamesPage();
        assertEquals(View.VISIBLE, page(home, 2).getVisibility());
        assertTrue(nav.getMenu().getItem(2).isChecked());
        assertFalse(nav.getMenu().getItem(1).isChecked());
    }

    @Test
    public void settingsNotLoadedSendsToSplash() {
        // No loadSettings, so Home finds no settings, finishes in onCreate and starts
        // SplashScreen; start returns it without going further.
        signIn();
        Home home = start(Home.class);
        assertTrue(home.isFinishing());
        assertEquals(SplashScreen.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void coinsRefresh() {
        Home home = home();
        assertRequestReached(() -> tap(home, R.id.tvLevel));
        // Both the coin count and the refresh row ask the server for the user's coins.
        assertRequestReached(() -> tap(home, R.id.ccc));
        offline();
        tap(home, R.id.tvLevel);
        // Offline, the tap makes no request and only toasts.
        assertEquals("Connect to internet nd try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyCheckin() {
        Home home = home();
        assertRequestReached(() -> tap(home, R.id.daily_bonus));
        // The loading dialog is shown before the request, and the thrown exception leaves it
        // showing.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading…", shadowOf(loading).getMessage().toString());
    }

    @Test
    public void watchVideo() {
        Home home = home();
        // Loaded after Home started; the prompt below reads its 5 coins from adsPoint.
        loadSettings("adsPoint", "5", "serverSts", "true");
        tap(home, R.id.watch_and_Earn);
        // Before the video data is ready the tap only toasts.
        assertEquals("Please wait loading video data.", ShadowToast.getTextOfLatestToast());
        videoData(home, 1);
        tap(home, R.id.watch_and_Earn);
        assertShows("Video limit over");
        // With 1 video left the limit is already over, and the dialog posts a countdown Runnable
        // on the looper; pressing OK removes it.
        assertEquals(1, pending(Home.class)); // its countdown
        shown(dialog(), "OK").performClick();
        assertEquals(0, pending(Home.class));
        videoData(home, 2);
        tap(home, R.id.watch_and_Earn);
        // With 2 left the tap offers the video instead.
        assertShows("Load Video", "Watch video to get 5 coins");
        confirmAfterCancel();
        // the rewarded ad completes; sendReward's request stops at the hidden address
        Throwable stop = assertThrows(NullPointerException.class, AppTest::idle);
        // The ad's completion only runs on idle, and its reward request throws from sendReward.
        assertTrue(Arrays.toString(stop.getStackTrace()).contains("Home.sendReward"));
    }

    @Test
    public void ayetOfferWall() {
        Home home = home();
        tap(home, R.id.ayet);
        // The Ayet wall opens in an AlertDialog titled Offerwall.
        assertEquals("Offerwall", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void ayetNotInitialisedToasts() {
        // Set before Home starts, so the Ayet SDK fails its setup; resetState clears the switch
        // after the test.
        AyetSdk.fail = true;
        Home home = home();
        tap(home, R.id.ayet);
        assertEquals("Something wrong try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adgemOfferWall() {
        Home home = home();
        tap(home, R.id.adgem);
        assertEquals("Offer wall", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
    }

    @Test
    public void surveyNotAvailable() {
        Home home = home();
        tap(home, R.id.surveyoffer);
        assertEquals("Survey not available. Please try again later", ShadowToast.getTextOfLatestToast());
        // The survey's loading dialog is already dismissed when the toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backTwiceToLeave() {
        Home home = home();
        // The first back press only warns; the second, while the warning still holds, finishes
        // Home.
        home.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void vpnSuspendsAccount() {
        Home home = startHome();
        // startHome's proxy makes Home suspend the account at once, so the top dialog is the
        // suspension notice.
        Dialog suspended = ShadowDialog.getLatestDialog();
        assertShows("Your account suspend!", "Using VPN/Proxy may block your account, Turn off VPN/Proxy.\").");
        // The suspension is also stored under the key suspend in the preferences.
        assertEquals("yes", app().getSharedPreferences("", 0).getString("suspend", null));
        // the coin and check-in requests are skipped; the refresh row only shows its spinner
        tap(home, R.id.tvLevel);
        tap(home, R.id.daily_bonus);
        tap(home, R.id.ccc);
        // Only the refresh row leaves a dialog, its spinner, which stays showing.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        spinner.dismiss(); // before its timer thread does, in a later test
        // OK on the notice signs out, finishes Home, toasts and sends the user to onBoarding.
        shown(suspended.getWindow().getDecorView(), "OK").performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(home.isFinishing());
        assertEquals("Logged out", ShadowToast.getTextOfLatestToast());
        assertEquals(onBoarding.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void closedHomeNoLongerHearsSignOut() {
        loadSettings();
        signIn();
        reportVpn();
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        // Home is destroyed before the sign-out.
        home.pause().stop().destroy();
        FirebaseAuth.getInstance().signOut();
        assertNull(ShadowToast.getTextOfLatestToast());
        // No toast and no started activity show that Home stopped listening to auth changes when
        // it was destroyed.
        assertNull(nextStarted(home.get()));
    }

    @Test
    public void closedHomeEndsTheVideoLimitCountdown() {
        loadSettings();
        signIn();
        reportVpn();
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        vpnOff();
        videoData(home.get(), 1);
        tap(home.get(), R.id.watch_and_Earn);
        assertShows("Video limit over");
        // Destroying Home while the limit dialog's countdown waits removes it, with no idle
        // needed.
        home.pause().stop().destroy();
        assertEquals(0, pending(Home.class));
    }

    @Test
    public void homeTiles() {
        Home home = home();
        tap(home, R.id.lucky_spin);
        // Each tile starts its own screen, read back in the order tapped.
        assertEquals(Spin.class.getName(), nextStarted(home).getComponent().getClassName());
        tap(home, R.id.redeem);
        assertEquals(Payment.class.getName(), nextStarted(home).getComponent().getClassName());
        tap(home, R.id.refer);
        assertEquals(Invite.class.getName(), nextStarted(home).getComponent().getClassName());
        // without the gate Home's first request (the user's coins) is made, and stops at the hidden address
        Throwable stop = assertThrows(NullPointerException.class, () -> start(Home.class));
        // The NullPointerException must come from refreshUserData, the user's coin request.
        assertTrue(Arrays.toString(stop.getStackTrace()).contains("Home.refreshUserData"));
    }
}
