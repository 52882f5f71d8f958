package com.renrivo.skweb;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivo.skweb.Activity.Home;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GameFragmentTest extends AppTest {

    @Test
    public void job22_gamesPageAsksForTheGameList() {
        Home home = startHome();
        vpnOff();
        assertRequestReached(() -> tapNav(home, 2));
        View games = page(home, 2);
        assertEquals(View.VISIBLE, games.getVisibility());
        assertEquals(View.GONE, games.findViewById(R.id.all).getVisibility());
    }

    @Test
    public void blockedFirstVisitAsksNothingAndIsNotRetried() {
        Home home = startHome();
        tapNav(home, 2);
        vpnOff();
        tapNav(home, 0);
        tapNav(home, 2);
        assertEquals(View.VISIBLE, page(home, 2).findViewById(R.id.all).getVisibility());
    }

    @Test
    public void pullToRefreshIsOffUntilAListLoadsThenReloadsASecondLater() {
        Home home = startHome();
        tapNav(home, 2);
        SwipeRefreshLayout swipe = page(home, 2).findViewById(R.id.pullToRefresh);
        pull(swipe);
        assertEquals(1, swipe.getChildCount());
        swipe.setEnabled(true); // as a load that brings games leaves it
        pull(swipe);
        View spinner = swipe.getChildAt(1);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        idle(1);
        assertEquals(View.GONE, spinner.getVisibility());
        assertFalse(swipe.isEnabled());
        swipe.setEnabled(true);
        pull(swipe);
        vpnOff();
        assertRequestReached(() -> idle(1));
    }

    private static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 10, 600, 0));
    }
}
