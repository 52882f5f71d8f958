// Stand-in for MaterialProgressBar: a horizontal framework ProgressBar.
package me.zhanghai.android.materialprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MaterialProgressBar extends ProgressBar {
    public MaterialProgressBar(Context context, AttributeSet attrs) {
        // Always horizontal here, whatever the XML asks; the real bar reads its style attribute.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
