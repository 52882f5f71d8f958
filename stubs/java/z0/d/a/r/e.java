// Stand-in for Glide's RequestOptions under its obfuscated name.
package z0.d.a.r;

import com.bumptech.glide.request.RequestOptions;

public class e extends RequestOptions {
}
