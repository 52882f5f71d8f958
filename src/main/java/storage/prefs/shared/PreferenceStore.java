package storage.prefs.shared;

import android.content.Context;
import android.content.SharedPreferences;

// Strings written to the SharedPreferences file of the given name.
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
