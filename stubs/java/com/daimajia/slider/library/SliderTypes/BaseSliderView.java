// Stand-in for the image slider's BaseSliderView: a slide's image URL, click listener and scale type.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

public abstract class BaseSliderView {
    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    /**
     * Only Fit is defined here; the library's ScaleType also has values such as CenterCrop.
     */
    public enum ScaleType { Fit }

    protected final Context context;
    protected String url;
    protected OnSliderClickListener listener;
    protected ScaleType scaleType;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public abstract View getView();
}
