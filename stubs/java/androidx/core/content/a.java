// Stand-in for AndroidX ContextCompat (obfuscated a): the permission check.
package androidx.core.content;

import android.content.Context;

public class a {

    /** checkSelfPermission(Context, String) */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
