package z0.d.a.r;

import com.bumptech.glide.request.RequestOptions;

// Stand-in for Glide's RequestOptions under its obfuscated name.
public class e extends RequestOptions {
}
