/*
 * Gives every app test one harness: rememberState and resetState bracket each test so the
 * process-wide settings, the proxy property, the install referrer and the SDK fail switches return
 * to their starting values. A test builds its scenario in order: loadSettings fills
 * UtilsHolder.utils, signIn or signInWithGoogle puts a user in FirebaseAuth, reportVpn raises the
 * proxy gate, and start drives an activity through its lifecycle and drains the main looper. The
 * assert helpers then read the top dialog, the log, the looper queue or a request's thrown stack
 * to check the outcome.
 */
package com.renrivo.skweb;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.android.installreferrer.api.InstallReferrerClient;
import com.applovin.sdk.AppLovinSdk;
import com.ayetstudios.publishersdk.AyetSdk;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.Activity.UtilsHolder;
import com.renrivo.skweb.Activity.onBoarding;
import com.renrivo.skweb.Utils.AppSettings;
import com.renrivo.skweb.Utils.MyFirebaseMessagingService;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: one Robolectric configuration; the app's process-wide state is reset around each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The names of AppSettings' constructor arguments, in SplashScreen's order. */
    private static final List<String> SETTINGS = Arrays.asList("appName", "appLogo", "appVersion", "appAuthor",
            "appContact", "appEmail", "appWebsite", "appDescription", "appDevelopedBy", "firstBlankValue",
            "appPrivacyPolicy", "redeemCurrency", "redeemPoints", "redeemMoney", "minimumRedeemPoints",
            "paymentMethod1", "paymentMethod2", "paymentMethod3", "paymentMethod4", "watermarkImage",
            "secondBlankValue", "adsPoint", "appReferReward", "daily", "facebookReward", "facebookBanner",
            "facebookInter", "taskValue", "survey", "thirdBlankValue", "interstitialAd", "admobId", "rewardedAd",
            "bannerAd", "serverSts", "referMinCoins", "task1", "brandshaper", "inviteLink");

    /**
     * The settings as they stood before the test; resetState puts them back so a loadSettings call
     * in one test never reaches the next.
     */
    private AppSettings notLoaded;

    @Before
    public void rememberState() {
        notLoaded = UtilsHolder.utils;
    }

    @After
    public void resetState() {
        UtilsHolder.utils = notLoaded;
        // System properties live as long as the JVM, so the proxy a test reported must be cleared
        // here or every later test would start gated.
        vpnOff();
        InstallReferrerClient.setInstallReferrer("");
        // Clears each SDK's fail switch, so a failure forced in one test, as
        // ayetNotInitialisedToasts does with AyetSdk.fail, does not carry into the next.
        UnityAds.fail = AppLovinSdk.fail = AdError.fail = MobileAds.fail = StartAppSDK.fail = AdColony.fail = AyetSdk.fail = false;
    }

    /** Sets the settings as SplashScreen sets them from the server's answer: each value "1" unless named (name, value, ...). */
    protected static void loadSettings(String... namesAndValues) {
        // Values are positional: index i of SETTINGS is the i-th constructor argument, so the
        // list's order must match AppSettings' 39 parameters.
        String[] values = new String[SETTINGS.size()];
        Arrays.fill(values, "1");
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // For loadSettings("adsPoint", "5") indexOf gives 21, so values[21] becomes "5" and
            // the other 38 stay "1"; an unknown name gives -1 and an
            // ArrayIndexOutOfBoundsException, and an odd argument count fails at i + 1.
            values[SETTINGS.indexOf(namesAndValues[i])] = namesAndValues[i + 1];
        }
        UtilsHolder.utils = new AppSettings(values[0], values[1], values[2], values[3], values[4], values[5],
                values[6], values[7], values[8], values[9], values[10], values[11], values[12], values[13],
                values[14], values[15], values[16], values[17], values[18], values[19], values[20], values[21],
                values[22], values[23], values[24], values[25], values[26], values[27], values[28], values[29],
                values[30], values[31], values[32], values[33], values[34], values[35], values[36], values[37],
                values[38]);
    }

    /** Signs a user in as the Facebook path does. */
    protected static void signIn() {
        // The returned task is not awaited; later steps count on the user being current once this
        // call returns.
        FirebaseAuth.getInstance().signInWithCredential(com.google.firebase.auth.FacebookAuthProvider.getCredential("test-user"));
    }

    /** Signs in through onBoarding's Google path, as a new user does, with this Google account as the device's only one. */
    protected static void signInWithGoogle(String account) {
        // Clearing first leaves this account the only one of type com.google, so the chooser has
        // no other to answer with.
        shadowOf(AccountManager.get(app())).removeAllAccounts();
        shadowOf(AccountManager.get(app())).addAccount(new Account(account, "com.google"));
        // A fresh onBoarding is started for each sign-in, so earlier screens play no part.
        signInWithGoogle(start(onBoarding.class));
    }

    /** Taps onBoarding's Google button; the chooser answers with the device's Google account, if any. */
    protected static void signInWithGoogle(onBoarding screen) {
        screen.findViewById(R.id.sign_in_button).performClick();
        Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The test answers the sign-in request itself with RESULT_OK, handing the intent that was
        // started back as the result data.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, signIn);
    }

    /** Reports a proxy in use, which the app's VPN gates see. */
    protected static void reportVpn() {
        // The proxy is set as a JVM system property, so it outlives the activity; resetState
        // clears it through vpnOff.
        System.setProperty("http.proxyHost", "localhost");
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return start(activity, new Intent());
    }

    /** Starts the activity as a device does: one that finishes in onCreate goes no further (it is never shown). */
    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        // create() runs onCreate alone; an activity that called finish() there, such as Home with
        // no settings loaded, is returned without start or resume.
        ActivityController<T> controller = Robolectric.buildActivity(activity, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
        // Runs what onCreate or onResume posted to the main looper before the activity is handed
        // back.
        idle();
        return controller.get();
    }

    protected static void idle() {
        // Runs every task already due on the main looper; the clock does not move, so delayed
        // tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's tasks due within the next seconds. */
    protected static void idle(int seconds) {
        // The looper clock moves forward by this many seconds, and each task that falls due on the
        // way runs, which is how one-second countdowns and reloads are reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The tasks waiting on the main looper whose code is in this class (its inner classes). */
    protected static int pending(Class<?> owner) {
        int count = 0;
        // Walks the queue's private linked list through mMessages and each message's next field,
        // read by reflection.
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
            // Anonymous and inner classes are named Owner$Name, so a Runnable such as Home$3
            // counts for Home; messages without a callback are never counted.
            if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(owner.getName() + "$")) {
                count++;
            }
        }
        return count;
    }

    protected static Intent nextStarted(Activity activity) {
        // Each call takes the next started intent off the list, so successive calls see successive
        // starts; null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Takes the device off the network. */
    protected static void offline() {
        // With no active network info the app's connectivity checks see the device as offline.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** The visible text view under root that shows exactly text, or null. */
    protected static TextView shown(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches case-insensitively and on any part of the text, so a search
        // for OK would also return a view showing Book.
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            // The exact equals check keeps only a text view whose whole text is the text asked
            // for.
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
                return (TextView) view;
            }
        }
        return null;
    }

    /** The text of the view with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The window of the dialog on top, or null when none is showing. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog stays recorded after it is dismissed, so isShowing decides whether one
        // is on top; the decor view is the root that shown searches.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    /** The dialog on top shows each text. */
    protected static void assertShows(String... texts) {
        for (String text : texts) {
            // The text is also the failure message, naming what is missing; with no dialog
            // showing, shown gets a null root and throws NullPointerException.
            assertNotNull(text, shown(dialog(), text));
        }
    }

    /** Firebase hands the app's messaging service a push: a message with this extra, or a new token (key "token"). */
    protected static void push(String key, String value) {
        // create() runs onCreate, then startCommand(0, 1) delivers this intent with flags 0 and
        // start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent().putExtra(key, value)).create().startCommand(0, 1);
    }

    /** The action reaches a request to the app's server, which stops at the hidden address (DESIGN.md §3). */
    protected static void assertRequestReached(ThrowingRunnable action) {
        // No exception fails assertThrows; a NullPointerException thrown anywhere other than
        // inside AsyncHttpClient fails the next check.
        NullPointerException stop = assertThrows(NullPointerException.class, action);
        assertTrue(Arrays.stream(stop.getStackTrace()).anyMatch(f -> f.getClassName().equals("com.loopj.android.http.AsyncHttpClient")));
    }

    /** The app heard reCAPTCHA refuse the hidden (empty) site key this many times: its failure log line. */
    protected static void assertRecaptchaRefused(int times) {
        // Counts entries under the tag TAG whose message is exactly that text, so each logged
        // refusal adds one.
        assertEquals(times, ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.equals("Error message: DEVELOPER_ERROR")).count());
    }

    /** Home as a signed-in user sees it, under a proxy: without one, its first page's request stops at the hidden address. */
    protected static Home startHome() {
        // Settings must be loaded before start, or Home finishes in onCreate and sends the user to
        // SplashScreen.
        loadSettings();
        signIn();
        reportVpn();
        return start(Home.class);
    }

    /** Taps Home's bottom navigation entry at position (pager order: home, offers, games, profile). */
    protected static void tapNav(Home home, int position) {
        ((ViewGroup) home.findViewById(R.id.navigation)).getChildAt(position).performClick();
    }

    /** The view of Home's page at position. */
    protected static View page(Home home, int position) {
        // The pager holds all four pages as children, so position indexes them directly.
        return ((ViewGroup) home.findViewById(R.id.viewpager)).getChildAt(position);
    }

    /** Ends the proxy reportVpn() reported. */
    protected static void vpnOff() {
        System.clearProperty("http.proxyHost");
    }

    /** Gives the app this data directory (a device's path) under /dev/null, where nothing can be made, so its files and
     *  preferences stay in memory: Robolectric's own directory has a random name, which may hold the cloners' "999". */
    protected static void dataDir(String path) {
        // Moves the package's data directory by reflection; the context's cached mFilesDir is then
        // set to null so the files directory is worked out again from the new path rather than
        // Robolectric's.
        ReflectionHelpers.setField(ReflectionHelpers.getField(app().getBaseContext(), "mPackageInfo"), "mDataDirFile", new File("/dev/null" + path));
        ReflectionHelpers.setField(app().getBaseContext(), "mFilesDir", null);   // the activities share this context
    }
}
