package preferences.store.core;

import android.content.Context;
import android.content.SharedPreferences;

// Strings kept in the SharedPreferences file of the given name.
public class PreferenceStore implements PreferenceReader {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name) {
        this(context, name, Context.MODE_PRIVATE);
    }

    public PreferenceStore(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    @Override
    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String load(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
