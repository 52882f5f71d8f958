/*
 * Stores strings in a named SharedPreferences file, saving through the PreferenceReader contract
 * and loading with a default.
 */
package preferences.store.core;

import android.content.Context;

// Strings kept in the SharedPreferences file of the given name.
public class PreferenceStore extends storage.prefs.core.PreferenceStore implements PreferenceReader {

    public PreferenceStore(Context context, String name) {
        // Without a given mode, the file is private to the app.
        this(context, name, Context.MODE_PRIVATE);
    }

    public PreferenceStore(Context context, String name, int mode) {
        super(context, name, mode);
    }

    @Override
    public void save(String key, String value) {
        // Writes through apply, so reads see the value at once while the file is written in the
        // background.
        putString(key, value);
    }

    public String load(String key, String defValue) {
        return getString(key, defValue);
    }
}
