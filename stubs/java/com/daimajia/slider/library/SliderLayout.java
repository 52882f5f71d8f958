// Stand-in for the image slider's SliderLayout: shows the added slides one at a time, turning every 4 s, with a dot indicator.
package com.daimajia.slider.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {
    public enum f {
        Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        final int gravity;

        f(int gravity) {
            this.gravity = gravity;
        }
    }

    private final List<View> slides = new ArrayList<>();
    private final PagerIndicator indicator;
    private com.daimajia.slider.library.a.b animation;
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % slides.size());
            postDelayed(this, 4000);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new PagerIndicator(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, f.Center_Bottom.gravity));
    }

    public void c(com.daimajia.slider.library.g.a slider) {
        View view = slider.getView();
        slides.add(view);
        addView(view, slides.size() - 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams dot = new LinearLayout.LayoutParams(20, 20);
        dot.setMargins(8, 8, 8, 8);
        indicator.addView(new View(getContext()), dot);
        show(current);
        if (slides.size() == 2) postDelayed(turn, 4000);
    }

    public void setPresetIndicator(f position) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = position.gravity;
        indicator.requestLayout();
    }

    public PagerIndicator getPagerIndicator() {
        return indicator;
    }

    public void setCustomAnimation(com.daimajia.slider.library.a.b animation) {
        this.animation = animation;
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < slides.size(); i++) slides.get(i).setVisibility(i == position ? VISIBLE : GONE);
        if (animation != null) animation.a(slides.get(position));
        indicator.select(position);
    }

    // Stand-in for the slider's PagerIndicator: one dot a slide, the shown one in the selected colour.
    public static class PagerIndicator extends LinearLayout {
        private int selectedColor = 0xFFFFFFFF;
        private int unselectedColor = 0x80FFFFFF;
        private int selected;

        public PagerIndicator(Context context) {
            super(context);
        }

        public void o(int selectedColor, int unselectedColor) {
            this.selectedColor = selectedColor;
            this.unselectedColor = unselectedColor;
            select(selected);
        }

        void select(int position) {
            selected = position;
            for (int i = 0; i < getChildCount(); i++) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(i == position ? selectedColor : unselectedColor);
                getChildAt(i).setBackground(dot);
            }
        }
    }
}
