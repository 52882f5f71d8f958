// Stand-in for AndroidX ActionBar (obfuscated members) over the framework action bar.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setTitle(int) */
    public void v(int resId) {
        bar.setTitle(resId);
    }

    /** setDisplayHomeAsUpEnabled(boolean) */
    public void s(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** setBackgroundDrawable(Drawable) */
    public void q(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    /** setElevation(float) */
    public void t(float elevation) {
        bar.setElevation(elevation);
    }
}
