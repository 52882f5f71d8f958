// Stand-in for the image slider's DefaultSliderView (obfuscated): the slide's image, loaded by Picasso.
package com.daimajia.slider.library.g;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class b extends a {
    public b(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView view = new ImageView(context);
        view.setScaleType(scaleType == f.Fit ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
        view.setOnClickListener(v -> {
            if (listener != null) listener.a(this);
        });
        Picasso.with(context).load(url).into(view);
        return view;
    }
}
