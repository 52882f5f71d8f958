/*
 * Tests the games page, Home's pager page at position 2: it asks for the game list the first time
 * it is shown, is held back while a proxy is reported, and its pull-to-refresh and each row's
 * countdown follow the screen's state. Every test opens Home through startHome, so the proxy gate
 * stays on until vpnOff is called. pull fakes a downward drag with three touch events.
 */
package com.renrivo.skweb;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renrivo.skweb.Activity.Home;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import adapters.GameItem;
import adapters.GameListAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class GameFragmentTest extends AppTest {

    @Test
    public void gamesPageAsksForTheGameList() {
        Home home = startHome();
        // The gate is lifted before the first visit, so tapping the games tab makes the request.
        vpnOff();
        assertRequestReached(() -> tapNav(home, 2));
        View games = page(home, 2);
        assertEquals(View.VISIBLE, games.getVisibility());
        // A visit that made its request leaves the all view hidden.
        assertEquals(View.GONE, games.findViewById(R.id.all).getVisibility());
    }

    @Test
    public void blockedFirstVisitAsksNothingAndIsNotRetried() {
        Home home = startHome();
        // The first visit happens under the proxy, so nothing is asked.
        tapNav(home, 2);
        vpnOff();
        tapNav(home, 0);
        // Coming back with the gate off makes no request and throws nothing: a blocked first visit
        // is not retried, and the all view stays visible.
        tapNav(home, 2);
        assertEquals(View.VISIBLE, page(home, 2).findViewById(R.id.all).getVisibility());
    }

    @Test
    public void pullToRefreshIsOffUntilAListLoadsThenReloadsASecondLater() {
        Home home = startHome();
        tapNav(home, 2);
        SwipeRefreshLayout swipe = page(home, 2).findViewById(R.id.pullToRefresh);
        pull(swipe);
        // The layout starts disabled, so the first pull adds no spinner and the layout keeps its
        // single child.
        assertEquals(1, swipe.getChildCount());
        swipe.setEnabled(true); // as a load that brings games leaves it
        pull(swipe);
        // An enabled pull adds the refresh spinner as the layout's second child.
        View spinner = swipe.getChildAt(1);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        idle(1);
        assertEquals(View.GONE, spinner.getVisibility());
        // A second later the spinner hides and the layout is disabled again, since under the proxy
        // the reload brought nothing.
        assertFalse(swipe.isEnabled());
        swipe.setEnabled(true);
        pull(swipe);
        vpnOff();
        // The reload runs one second after the pull; with the gate lifted by then it reaches the
        // request.
        assertRequestReached(() -> idle(1));
    }

    @Test
    public void gameRowKeepsOneCountdownThatEndsWithTheScreen() {
        loadSettings();
        signIn();
        reportVpn();
        // setup() takes Home through its whole lifecycle to resumed, so destroy can follow later.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).setup();
        Home home = controller.get();
        GameListAdapter adapter = new GameListAdapter(home, Collections.singletonList(new GameItem("v1", "Runner",
                "https://img.example/g.png", "https://games.example/play", "Run", "internal", "0", "60", "v1.2", "100",
                "2099-01-01 00:00:00", "About", "piano", "g1", "12", "https://img.example/bg.png")), home);
        RecyclerView list = new RecyclerView(home, null);
        list.setLayoutManager(new LinearLayoutManager(home));
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged(); // the row is bound again, as after a reload
        idle(1);
        // The row has been bound twice, yet exactly one GameListAdapter runnable waits on the
        // looper: binding again replaces the countdown rather than adding one.
        assertEquals(1, pending(GameListAdapter.class));
        controller.pause().stop().destroy();
        idle(1);
        // Destroying Home ends the countdown, so a second later none is left.
        assertEquals(0, pending(GameListAdapter.class));
    }

    private static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        // All three events share one down time; the drag goes 590 px down, from y 10 to y 600.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 600, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 10, 600, 0));
    }
}
