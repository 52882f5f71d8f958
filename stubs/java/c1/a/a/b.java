// Stand-in for an obfuscated key/value store on the SharedPreferences file it is given by name.
package c1.a.a;

import android.content.Context;
import android.content.SharedPreferences;

public class b implements a {
    private final SharedPreferences preferences;

    public b(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    public void a(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public String b(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
