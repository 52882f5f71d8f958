/*
 * Tests Promtion, the sponsored-app screen, with the extras SplashScreen passes. The action button
 * opens the link, and the promotion id is stored once the screen pauses. Coming back from the
 * browser then moves on to Home. "No thanks" on a review promotion goes Home without storing
 * anything. seen() reads the stored id back.
 */
package com.renrivo.skweb;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.Activity.Promtion;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromotionTest extends AppTest {

    /** The intent SplashScreen opens a promotion with. */
    private static Intent promotion(String coins, String review) {
        return new Intent(app(), Promtion.class).putExtra("link", "https://sponsor.example/app")
                .putExtra("", "promo-7").putExtra("img", "https://img.example/promo.png")
                .putExtra("name", "Sponsor App").putExtra("text", "Install it and open it once")
                .putExtra("coins", coins).putExtra("review", review).putExtra("btn", "Install");
    }

    /** The promotion SplashScreen remembers as seen. */
    private static String seen() {
        return app().getSharedPreferences("", 0).getString("", "");
    }

    @Test
    public void actionOpensLinkRemembersThenHome() {
        // Built through a controller so pause and resume can be driven by hand.
        ActivityController<Promtion> controller = Robolectric.buildActivity(Promtion.class, promotion("50", "false")).setup();
        Promtion promo = controller.get();
        assertEquals("Sponsor App", text(promo, R.id.text));
        // The heading stays fixed whatever the btn extra says.
        assertEquals("Install and Earn", text(promo, R.id.txt_install));
        assertEquals(View.VISIBLE, promo.findViewById(R.id.txt).getVisibility());
        promo.findViewById(R.id.btn).performClick();
        assertEquals(Uri.parse("https://sponsor.example/app"), nextStarted(promo).getData());
        controller.pause();
        // The id is stored only after the pause. idle(2) lets that delayed work run.
        idle(2);
        assertEquals("promo-7", seen());
        controller.resume(); // back from the browser
        assertEquals(Home.class.getName(), nextStarted(promo).getComponent().getClassName());
        assertTrue(promo.isFinishing());
    }

    @Test
    public void noThanksGoesHomeAndReviewIsNotRemembered() {
        Promtion promo = start(Promtion.class, promotion("0", "true"));
        assertEquals(View.GONE, promo.findViewById(R.id.txt).getVisibility()); // nothing to earn
        promo.findViewById(R.id.nothanks).performClick();
        assertTrue(promo.isFinishing());
        // Home starts after a short delay, and 20 ms of main-looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(Home.class.getName(), nextStarted(promo).getComponent().getClassName());
        assertEquals("", seen());
    }
}
