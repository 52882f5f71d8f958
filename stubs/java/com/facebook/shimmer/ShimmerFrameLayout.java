// Stand-in for Shimmer's ShimmerFrameLayout: its content pulses from startShimmer() until stopShimmer().
package com.facebook.shimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShimmerFrameLayout extends FrameLayout {
    /**
     * An alpha pulse, not Shimmer's sweeping highlight, and it never starts by itself.
     */
    private final ObjectAnimator shimmer = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f);

    public ShimmerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shimmer.setDuration(800);
        shimmer.setRepeatMode(ValueAnimator.REVERSE);
        shimmer.setRepeatCount(ValueAnimator.INFINITE);
    }

    public void startShimmer() {
        shimmer.start();
    }

    public void stopShimmer() {
        shimmer.cancel();
        setAlpha(1f);
    }
}
