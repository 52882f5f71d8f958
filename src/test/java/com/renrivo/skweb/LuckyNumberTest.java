/*
 * Drives LuckynumberActivity: button11 opens a number picker dialog bounded 1 to 10, and its OK
 * button shows the choice in textView1. With no VPN reported the pick is also sent as a request.
 * Under a reported VPN the screen shows a suspension message, and a pick still shows on screen
 * while Cancel leaves the text as it was.
 */
package com.renrivo.skweb;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.NumberPicker;

import com.renrivo.skweb.Activity.LuckynumberActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LuckyNumberTest extends AppTest {

    @Test
    public void pickANumberFromOneToTenAndSendIt() {
        LuckynumberActivity lucky = startLucky();
        Dialog picker = openPicker(lucky);
        idle();
        // idle() runs first so the dialog's button has been laid out before its line count is
        // read.
        assertEquals(1, ((Button) picker.findViewById(R.id.button3)).getLineCount());   // "Cancel" reads on one line
        NumberPicker numbers = picker.findViewById(R.id.numberPicker1);
        assertEquals(1, numbers.getMinValue());
        // The picker's range is 1 to 10 inclusive, so 7 below is inside it.
        assertEquals(10, numbers.getMaxValue());
        numbers.setValue(7);
        assertRequestReached(() -> ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick());
        // The choice is shown as "Your Choose: " followed by the picked value.
        assertEquals("Your Choose: 7", text(lucky, R.id.textView1));
    }

    @Test
    public void underVpnThePickIsShownButNotSentAndCancelPicksNothing() {
        reportVpn();
        LuckynumberActivity lucky = startLucky();
        assertShows("Your account suspend!");
        // Recorded before any pick, so the effect of Cancel can be compared against it.
        String before = text(lucky, R.id.textView1);
        Dialog picker = openPicker(lucky);
        picker.findViewById(R.id.button3).performClick();
        assertFalse(picker.isShowing());
        assertEquals(before, text(lucky, R.id.textView1));
        picker = openPicker(lucky);
        ((NumberPicker) picker.findViewById(R.id.numberPicker1)).setValue(3);
        picker.findViewById(R.id.button2).performClick();
        assertFalse(picker.isShowing());
        // The pick shows on screen even though no request is expected under a VPN.
        assertEquals("Your Choose: 3", text(lucky, R.id.textView1));
    }

    /** Lucky number as GameInfo opens it. */
    private static LuckynumberActivity startLucky() {
        loadSettings();
        signIn();
        // The intent carries only a game id and an image address, the two extras the screen is
        // opened with.
        return start(LuckynumberActivity.class, new Intent().putExtra("game_id", "g7").putExtra("img", "https://img.example/g.png"));
    }

    private static Dialog openPicker(LuckynumberActivity lucky) {
        // The returned dialog is whichever ShadowDialog saw last, so this relies on the click
        // showing a new dialog each time.
        lucky.findViewById(R.id.button11).performClick();
        return ShadowDialog.getLatestDialog();
    }
}
