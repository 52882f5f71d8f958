// Stand-in for SpinKitView: an indeterminate ProgressBar drawn with the SpinKit sprite.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.h.m;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Style attributes are ignored; every view gets the same arc.
        setIndeterminateDrawable(new m());
    }
}
