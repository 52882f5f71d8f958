// Stand-in for the image slider's SliderLayout: shows the added slides one at a time, turning every 4 s, with a dot indicator.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides only change on the timer here; the library's pager also lets the user swipe between them.
 */
public class SliderLayout extends FrameLayout {
    public enum PresetIndicators {
        Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        final int gravity;

        PresetIndicators(int gravity) {
            this.gravity = gravity;
        }
    }

    private final List<View> slides = new ArrayList<>();
    private final PagerIndicator indicator;
    private DescriptionAnimation animation;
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
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, PresetIndicators.Center_Bottom.gravity));
    }

    public void addSlider(BaseSliderView slider) {
        View view = slider.getView();
        slides.add(view);
        addView(view, slides.size() - 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout.LayoutParams dot = new LinearLayout.LayoutParams(20, 20);
        dot.setMargins(8, 8, 8, 8);
        indicator.addView(new View(getContext()), dot);
        show(current);
        if (slides.size() == 2) postDelayed(turn, 4000);
    }

    public void setPresetIndicator(PresetIndicators position) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = position.gravity;
        indicator.requestLayout();
    }

    public PagerIndicator getPagerIndicator() {
        return indicator;
    }

    public void setCustomAnimation(DescriptionAnimation animation) {
        this.animation = animation;
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < slides.size(); i++) slides.get(i).setVisibility(i == position ? VISIBLE : GONE);
        if (animation != null) animation.onNextItemAppear(slides.get(position));
        indicator.onPageSelected(position);
    }
}
