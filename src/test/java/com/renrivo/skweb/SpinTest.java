/*
 * Tests Spin, a prize wheel gated by the spins left and a next-spin time. startSpin stores both as
 * strings in shared preferences before start. The tests cover a winning spin and its request, the
 * countdown lock, the zero-spins toast, and that a single countdown callback is pending only while
 * the screen is resumed.
 */
package com.renrivo.skweb;

import com.renrivo.skweb.Activity.Spin;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class SpinTest extends AppTest {

    @Test
    public void spinWinsAPrizeAndSendsIt() {
        Spin spin = startSpin("3", null); // a new user: no spin yet
        assertEquals("Left:- 3", text(spin, R.id.txt_score));
        idle(1);
        assertEquals("SPIN", text(spin, R.id.rotate_spin));
        spin.findViewById(R.id.rotate).performClick();
        // idle(10) lets the wheel stop and the prize dialog appear.
        idle(10);
        assertShows("Coins win");
        String prize = null;
        for (String item : spin.getResources().getStringArray(R.array.dummy2)) {
            // The prize must be one of the dummy2 items, shown as "<item> Coins".
            if (shown(dialog(), item + " Coins") != null) prize = item;
        }
        assertNotNull(prize);
        // The stored count drops from "3" to "2" before the prize is sent.
        assertEquals("2", app().getSharedPreferences("", 0).getString("spin", null));
        assertRequestReached(() -> shown(dialog(), "OK").performClick());
        assertEquals("Left:- 2", text(spin, R.id.txt_score));
    }

    @Test
    public void wheelWaitsForTheNextSpinTimeAndNeedsSpinsLeft() {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The next spin time is one hour (3600000 ms) ahead in UTC, so the wheel is locked and
        // shows a countdown.
        Spin locked = startSpin("3", utc.format(new Date(new Date().getTime() + 3600000)));
        idle(1);
        assertEquals(":", text(locked, R.id.rotate_spin)); // minutes and seconds in the hidden formats
        locked.findViewById(R.id.rotate).performClick();
        idle(10);
        // Tapping the locked wheel brings no prize dialog.
        assertNull(dialog());
        Spin none = startSpin("0", "2020-01-01 00:00:00");
        idle(1);
        none.findViewById(R.id.rotate).performClick();
        // The time has passed, but no spins are left, so a toast refuses the tap.
        assertEquals("0 Spin left..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneCountdownRunsWhileTheWheelIsShown() {
        loadSettings();
        signIn();
        app().getSharedPreferences("", 0).edit().putString("spin", "3").commit();
        ActivityController<Spin> spin = Robolectric.buildActivity(Spin.class).setup(); // onCreate and onResume start it
        // pending counts the queued main-looper callbacks that belong to Spin.
        assertEquals(1, pending(Spin.class));
        spin.pause().stop();
        assertEquals(0, pending(Spin.class));
        // Resuming posts exactly one countdown again, not a second one.
        spin.restart().start().resume();
        assertEquals(1, pending(Spin.class));
    }

    /** Spin with the spins left and the next spin time the last spin stored (UTC). */
    private static Spin startSpin(String spinsLeft, String spinTime) {
        loadSettings();
        signIn();
        // putString with null removes the key, as for a user who has never spun.
        app().getSharedPreferences("", 0).edit().putString("spin", spinsLeft).putString("spin_time", spinTime).commit(); // null: none
        return start(Spin.class);
    }
}
