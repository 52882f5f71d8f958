package storage.prefs.local;

import android.content.Context;
import android.content.SharedPreferences;

// Strings read from the SharedPreferences file of the given name.
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    public String getValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
