// Stand-in for Glide's RequestBuilder: hands the URL and its placeholder/error images on to Picasso.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class RequestBuilder<TranscodeType> {
    private final Context context;
    private final String url;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        // Replaces earlier options, where Glide merges them.
        this.options = options;
        return this;
    }

    /**
     * Returns nothing, unlike Glide's into(), which returns the target.
     */
    public void into(ImageView view) {
        // Picasso rejects a blank path; like Glide, show the placeholder instead.
        RequestCreator request = Picasso.with(context).load(url == null || url.trim().isEmpty() ? null : url);
        if (options.placeholder != 0) request.placeholder(options.placeholder);
        if (options.error != 0) request.error(options.error);
        request.into(view);
    }
}
