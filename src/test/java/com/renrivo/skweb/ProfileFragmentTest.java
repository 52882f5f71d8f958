/*
 * Drives the profile page, page 3 of Home's pager, under Robolectric. Its rows open their screens
 * and its social buttons start view intents. The stored counters and links fill the page, and the
 * rating dialog branches on the number of stars. Counters come from shared preferences the test
 * commits before startHome, and a link stored as "1" hides its button. rate() sends a real touch
 * at the chosen star, so the bar's own listener runs.
 */
package com.renrivo.skweb;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.ContactUs;
import com.renrivo.skweb.Activity.Group;
import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.Activity.Privacy;
import com.renrivo.skweb.Activity.Transaction;
import com.renrivo.skweb.Activity.info;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ProfileFragmentTest extends AppTest {

    @Test
    public void profileRowsOpenTheirScreensAndLinks() {
        Home home = startHome();
        // Selects tab 3 before page 3 is read.
        tapNav(home, 3);
        View profile = page(home, 3);
        // Each row pairs a view id with the activity class its click should start, checked in
        // order through nextStarted.
        Object[][] rows = {{R.id.linearLayout_follower_pro, Group.class}, {R.id.btn_how_it_work, ContactUs.class},
                {R.id.btn_help, info.class}, {R.id.privacy, Privacy.class}, {R.id.btn_transcation, Transaction.class}};
        for (Object[] row : rows) {
            profile.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), nextStarted(home).getComponent().getClassName());
        }
        profile.findViewById(R.id.insta).performClick();
        assertEquals("https://www.instagram.com/example_page", nextStarted(home).getDataString());
        profile.findViewById(R.id.fb).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(home).getAction());
        profile.findViewById(R.id.btn_telegram).performClick();
        Intent telegram = nextStarted(home);
        assertEquals("https://t.me/example_channel", telegram.getDataString());
        // The Telegram intent names the Telegram package, not just the link.
        assertEquals("org.telegram.messenger", telegram.getPackage());
    }

    @Test
    public void showsStoredCountersAndLinksAndHidesLinksStoredAsOne() {
        // Committed before startHome so the page reads these values when it is built.
        app().getSharedPreferences("", 0).edit().putString("coins", "120").putString("refer", "3")
                .putString("redeem", "2").putString("insta", "1").putString("youtube", "https://youtube.example/c").commit();
        Home home = startHome();
        View profile = page(home, 3);
        assertEquals("120", text(home, R.id.textView_video_pro));
        assertEquals("3", text(home, R.id.textView_followers_pro));
        assertEquals("2", text(home, R.id.textView_following_pro));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals(uid.substring(uid.length() - 6) + "@facebook.com", text(home, R.id.refercode_tv));
        // insta is stored as "1", so its button is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.insta).getVisibility());
        profile.findViewById(R.id.btn_yt).performClick();
        assertEquals("https://youtube.example/c", nextStarted(home).getDataString());
    }

    @Test
    public void lowRatingAsksFeedbackThenOpensTheStoreAndSendsTheRate() {
        Home home = startHome();
        View profile = page(home, 3);
        profile.findViewById(R.id.rate).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        // Two stars swap the rate layout for the feedback layout.
        rate(rating, 2);
        assertEquals(View.VISIBLE, rating.findViewById(R.id.linear_layout_feedback).getVisibility());
        assertEquals(View.GONE, rating.findViewById(R.id.linear_layout_rate).getVisibility());
        rating.findViewById(R.id.buttun_send_feedback).performClick();
        // Sending feedback still opens this package's store page and closes the dialog.
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted(home).getDataString());
        assertFalse(rating.isShowing());
        profile.findViewById(R.id.rate).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        rate(again, 1);
        // The VPN is turned off before the second low rating's send, so that request goes out.
        vpnOff();
        assertRequestReached(() -> again.findViewById(R.id.buttun_send_feedback).performClick());
    }

    @Test
    public void highRatingOpensTheStoreOnly() {
        Home home = startHome();
        vpnOff();
        page(home, 3).findViewById(R.id.rate).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        // Five stars go straight to the store with no feedback step.
        rate(rating, 5);
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted(home).getDataString());
        assertFalse(rating.isShowing());
    }

    /** Touches the star the user gives. */
    private static void rate(Dialog dialog, int stars) {
        RatingBar bar = dialog.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        // Idling first lays out the bar so getWidth is not zero.
        idle();
        // Centre of the chosen star out of five. For width 200 with no padding and 2 stars: 200 ×
        // 1.5 / 5 = 60.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (stars - 0.5f) / 5;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // An up event 50 ms after the down, at the same point, completes the tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }
}
