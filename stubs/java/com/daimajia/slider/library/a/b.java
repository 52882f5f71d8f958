// Stand-in for the image slider's DescriptionAnimation (obfuscated): fades a slide in as it is shown.
package com.daimajia.slider.library.a;

import android.view.View;

public class b {
    public void a(View slide) {
        slide.setAlpha(0f);
        slide.animate().alpha(1f);
    }
}
