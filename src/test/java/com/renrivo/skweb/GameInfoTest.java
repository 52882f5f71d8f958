/*
 * Tests GameInfo, the screen a games-list row opens, and where its join button leads for each game
 * type. rows() makes the intents by binding GameItem rows in Home's real games list and clicking
 * each row's button, so GameInfo is driven with exactly what the adapter sends. Join then routes
 * by type: piano to PianoActivity, number to LuckynumberActivity, task to Offerwall and url to the
 * game's address, while an outside row opens a VIEW intent and never reaches GameInfo.
 */
package com.renrivo.skweb;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivo.skweb.Activity.GameInfo;
import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.Activity.LuckynumberActivity;
import com.renrivo.skweb.Activity.Offerwall;
import com.renrivo.skweb.Activity.PianoActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import adapters.GameItem;
import adapters.GameListAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GameInfoTest extends AppTest {

    @Test
    public void gameRowOpensGameInfoThatShowsTheGameAndJoinsPiano() {
        GameInfo info = start(GameInfo.class, rows("piano").get(0));
        // Every row from rows() shares this title, description, HTML about text and id g7, so
        // these are the values GameInfo must show.
        assertEquals("Piano Tiles", text(info, R.id.titleMatchIDPass));
        assertEquals("Tap the black keys", text(info, R.id.roomIDText));
        assertEquals("<p>Fast taps win</p>", shadowOf((WebView) info.findViewById(R.id.webview01)).getLastLoadDataWithBaseURL().data);
        // The about HTML goes to the WebView as data, and the shimmer placeholder is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.aboutShimmer).getVisibility());
        assertEquals("PLAY NOW", text(info, R.id.JoinButton));
        info.findViewById(R.id.JoinButton).performClick();
        Intent piano = nextStarted(info);
        assertEquals(PianoActivity.class.getName(), piano.getComponent().getClassName());
        assertEquals("g7", piano.getStringExtra("game_id"));
    }

    @Test
    public void joinRoutesByGameTypeAndOutsideRowsOpenTheirUrl() {
        List<Intent> rows = rows("number", "url", "task", "x");
        GameInfo number = start(GameInfo.class, rows.get(0));
        assertEquals("PICK A NUMBER", text(number, R.id.JoinButton));
        number.findViewById(R.id.JoinButton).performClick();
        // The number game passes both the game id and the image address on to LuckynumberActivity.
        Intent lucky = nextStarted(number);
        assertEquals(LuckynumberActivity.class.getName(), lucky.getComponent().getClassName());
        assertEquals("g7", lucky.getStringExtra("game_id"));
        assertEquals("https://img.example/g.png", lucky.getStringExtra("img"));
        GameInfo url = start(GameInfo.class, rows.get(1));
        // A url game hides its participants row, and its join opens the game address as the
        // intent's data.
        assertEquals(View.GONE, url.findViewById(R.id.RLParticipants).getVisibility());
        url.findViewById(R.id.JoinButton).performClick();
        assertEquals("https://game.example/play", nextStarted(url).getDataString());
        GameInfo task = start(GameInfo.class, rows.get(2));
        task.findViewById(R.id.JoinButton).performClick();
        Intent wall = nextStarted(task);
        assertEquals(Offerwall.class.getName(), wall.getComponent().getClassName());
        assertEquals("https://game.example/play", wall.getStringExtra("url"));
        // The task route always passes screen "1" along with the address.
        assertEquals("1", wall.getStringExtra("screen"));
        // The outside row's PLAY button already opened the address with ACTION_VIEW, so no
        // GameInfo is started for it.
        assertEquals(Intent.ACTION_VIEW, rows.get(3).getAction());
        assertEquals("https://game.example/play", rows.get(3).getDataString());
    }

    @Test
    public void rankAndWinnersAreAskedUnlessBlockedOrAUrlGame() {
        List<Intent> rows = rows("piano", "url");
        GameInfo piano = start(GameInfo.class, rows.get(0));
        View load = piano.findViewById(R.id.LLloadBtn);
        // Still under the proxy from rows(), so the click asks nothing and the load button stays.
        load.performClick();
        assertEquals(View.VISIBLE, load.getVisibility());
        vpnOff();
        assertRequestReached(load::performClick);
        // With the gate lifted the click hides the load button, shows progress and reaches the
        // request.
        assertEquals(View.GONE, load.getVisibility());
        assertEquals(View.VISIBLE, piano.findViewById(R.id.progressBar2).getVisibility());
        // A url game starts without asking for rank and winners, while a piano game asks as soon
        // as it starts.
        start(GameInfo.class, rows.get(1));
        assertRequestReached(() -> start(GameInfo.class, rows.get(0)));
    }

    /** The intents the games list's PLAY buttons start, one row per type ("x": a game outside the app). */
    private static List<Intent> rows(String... types) {
        Home home = startHome();
        // The games page must be shown so its list exists; the proxy stays reported, so GameInfo
        // screens started from these intents begin gated.
        tapNav(home, 2);
        List<GameItem> games = new ArrayList<>();
        for (String type : types) {
            // type fills the game-type field and also picks the mode: x gives outside, every other
            // type internal.
            games.add(new GameItem("v1", "Piano Tiles", "https://img.example/g.png", "https://game.example/play", "Tap the black keys",
                    type.equals("x") ? "outside" : "internal", "1", "60", "Round 2", "100", "2030-01-01 00:00:00",
                    "<p>Fast taps win</p>", type, "g7", "12", null));
        }
        RecyclerView list = page(home, 2).findViewById(R.id.offers_list);
        list.setAdapter(new GameListAdapter(home, games, home));
        // Each child of items holds one game's joinButton.
        ViewGroup items = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            items.getChildAt(i).findViewById(R.id.joinButton).performClick();
            // Every click makes Home start exactly one intent, taken in order, so started.get(i)
            // belongs to types[i].
            started.add(nextStarted(home));
        }
        return started;
    }
}
