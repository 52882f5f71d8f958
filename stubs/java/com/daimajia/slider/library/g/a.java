// Stand-in for the image slider's BaseSliderView (obfuscated): a slide's image URL (g), click listener (j) and scale type (k).
package com.daimajia.slider.library.g;

import android.content.Context;
import android.view.View;

public abstract class a {
    public interface e {
        void a(a slider);
    }

    public enum f { Fit }

    protected final Context context;
    protected String url;
    protected e listener;
    protected f scaleType;

    protected a(Context context) {
        this.context = context;
    }

    public a g(String url) {
        this.url = url;
        return this;
    }

    public a j(e listener) {
        this.listener = listener;
        return this;
    }

    public a k(f scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public abstract View getView();
}
