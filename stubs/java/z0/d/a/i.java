// Stand-in for Glide's RequestBuilder under its obfuscated name: a = apply, k = into.
package z0.d.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class i<T> extends RequestBuilder {
    i(Context context, String url) {
        super(context, url);
    }

    public i<T> a(RequestOptions options) {
        apply(options);
        return this;
    }

    public void k(ImageView view) {
        into(view);
    }
}
