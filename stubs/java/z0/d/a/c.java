// Stand-in for Glide under its obfuscated name: u = with, o = load.
package z0.d.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

public class c extends Glide {
    private c(Context context) {
        super(context);
    }

    public static c u(Context context) {
        return new c(context);
    }

    public i<Drawable> o(String url) {
        return new i<>(context, url);
    }
}
