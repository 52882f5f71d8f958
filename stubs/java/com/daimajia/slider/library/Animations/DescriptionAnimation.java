// Stand-in for the image slider's DescriptionAnimation: fades a slide in as it is shown.
package com.daimajia.slider.library.Animations;

import android.view.View;

public class DescriptionAnimation {
    public void onNextItemAppear(View slide) {
        slide.setAlpha(0f);
        slide.animate().alpha(1f);
    }
}
