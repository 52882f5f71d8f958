// Stand-in for Glide (and its request manager): loads images through Picasso.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    protected final Context context;

    protected Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(context, url);
    }
}
