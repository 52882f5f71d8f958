// Stand-in for the image slider's DefaultSliderView: the slide's image, loaded by Picasso.
package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class DefaultSliderView extends BaseSliderView {
    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView view = new ImageView(context);
        // Any scale type but Fit becomes CENTER_CROP here, unlike the library.
        view.setScaleType(scaleType == ScaleType.Fit ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onSliderClick(this);
        });
        Picasso.with(context).load(url).into(view);
        return view;
    }
}
