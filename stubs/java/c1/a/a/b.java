// Stand-in for an obfuscated key/value store: the app's own preference store under its obfuscated names.
package c1.a.a;

import android.content.Context;

public class b extends storage.prefs.core.PreferenceStore implements a {
    public b(Context context, String name, int mode) {
        super(context, name, mode);
    }

    public void a(String key, String value) {
        putString(key, value);
    }

    @Override
    public String b(String key, String defaultValue) {
        return getString(key, defaultValue);
    }
}
