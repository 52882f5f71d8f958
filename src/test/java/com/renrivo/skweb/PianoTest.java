/*
 * Plays PianoActivity, a tap-the-key game on a 4×4 grid of buttons, under Robolectric. startPiano
 * records each MediaPlayer the game creates and gives every source a 300 ms length, so sounds can
 * start and end. target() finds the key to tap, the only one with text. The tests cover scoring
 * and the Time Over dialog, a wrong tap and the ad that resumes play, play going on with no ad,
 * and the timer stopping on the suspend path.
 */
package com.renrivo.skweb;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.widget.Button;

import com.applovin.sdk.AppLovinSdk;
import com.renrivo.skweb.Activity.PianoActivity;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PianoTest extends AppTest {

    /**
     * The sixteen key ids, row by row from btn11 to btn44. target() scans them in this order.
     */
    private static final int[] KEYS = {R.id.btn11, R.id.btn12, R.id.btn13, R.id.btn14, R.id.btn21, R.id.btn22, R.id.btn23,
            R.id.btn24, R.id.btn31, R.id.btn32, R.id.btn33, R.id.btn34, R.id.btn41, R.id.btn42, R.id.btn43, R.id.btn44};
    /** The game's sounds in the order it loads them: right, wrong. */
    private final List<MediaPlayer> sounds = new ArrayList<>();

    @Test
    public void rightTapsScoreAndTimeOverSendsTheScore() {
        PianoActivity piano = startPiano();
        Button target = target(piano);
        assertEquals("0", target.getText().toString());
        assertNotEquals(Color.BLACK, target.getCurrentTextColor());   // the score reads on the black key
        target.performClick();
        assertEquals(State.STARTED, shadowOf(sounds.get(0)).getState());
        // One right tap adds 5 and moves the target to another key, which now shows "5".
        assertEquals("Score- 5", text(piano, R.id.txt_score));
        assertNotEquals(target, target(piano));
        assertEquals("5", target(piano).getText().toString());
        // idle(101) runs the countdown to zero, which opens Time Over with the score.
        idle(101);
        assertEquals("Time- 0", text(piano, R.id.txt_time));
        assertShows("Time Over", "Your Score is 5 watch a ad to continue");
        // Choosing Cancle sends the score request.
        assertRequestReached(() -> shown(dialog(), "Cancle").performClick());
    }

    @Test
    public void wrongTapOnKey11PlaysOnlyTheWrongSoundThenAnAdContinuesTheGame() {
        PianoActivity piano = startPiano();
        Button key11 = wrongTap(piano);
        // A wrong tap starts only the wrong sound and paints key 11 red.
        assertEquals(State.STARTED, shadowOf(sounds.get(1)).getState());
        assertNotEquals(State.STARTED, shadowOf(sounds.get(0)).getState());
        assertEquals(Color.RED, color(key11));
        assertShows("Game Over");
        String time = text(piano, R.id.txt_time);
        shown(dialog(), "Watch AD").performClick();
        idle();
        // After the ad a target is black again, key 11 is white again, and two more ticks change
        // the clock, so play went on.
        assertEquals(Color.BLACK, color(target(piano)));
        assertEquals(Color.WHITE, color(key11));
        idle(2);
        assertNotEquals(time, text(piano, R.id.txt_time));
    }

    @Test
    public void withNoAdAnywhereTheGameGoesOn() {
        // Both fail flags are set before start so neither ad SDK supplies an ad.
        UnityAds.fail = AppLovinSdk.fail = true;
        PianoActivity piano = startPiano();
        Button key11 = wrongTap(piano);
        shown(dialog(), "Watch AD").performClick();
        assertEquals(Color.WHITE, color(key11));
        // The loading dialog is not showing, so the game did not wait for an ad.
        assertFalse(piano.loadingDialog.isShowing());
        String time = text(piano, R.id.txt_time);
        idle(2);
        assertNotEquals(time, text(piano, R.id.txt_time));
    }

    @Test
    public void suspendedAccountLeavesWithTheTimerStopped() {
        reportVpn();
        PianoActivity piano = startPiano();
        assertShows("Your account suspend!");
        shown(dialog(), "OK").performClick();
        assertTrue(piano.isFinishing());
        // Idling past the game's length brings no dialog, so the timer stopped when the screen
        // closed.
        idle(101);
        assertNull(dialog()); // no "Time Over" on the closed game
    }

    /** Taps key 11 when it is not the target, which ends the game. */
    private static Button wrongTap(PianoActivity piano) {
        Button key11 = piano.findViewById(R.id.btn11);
        // When key 11 is the target, a right tap first moves the target elsewhere, so the click
        // below is wrong.
        if (target(piano) == key11) {
            key11.performClick();
            idle(1); // the right sound ends
        }
        key11.performClick();
        return key11;
    }

    private PianoActivity startPiano() {
        loadSettings();
        signIn();
        // MediaInfo(300, 0): every source lasts 300 ms and prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Registered before start so the players made while the game starts are recorded too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        return start(PianoActivity.class, new Intent().putExtra("game_id", "g7"));
    }

    /** The key to tap: the one showing the score. */
    private static Button target(PianoActivity piano) {
        for (int key : KEYS) {
            Button button = piano.findViewById(key);
            // Returns null when no key shows text.
            if (button.getText().length() > 0) return button;
        }
        return null;
    }

    private static int color(android.view.View key) {
        // The cast needs the key's background to be a ColorDrawable.
        return ((ColorDrawable) key.getBackground()).getColor();
    }

}
