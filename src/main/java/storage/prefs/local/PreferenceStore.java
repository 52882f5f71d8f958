/*
 * Adds getValue, which reads a string from the named file with a default, exactly as getString
 * does.
 */
package storage.prefs.local;

import android.content.Context;

// Strings read from the SharedPreferences file of the given name.
public class PreferenceStore extends storage.prefs.core.PreferenceStore {

    public PreferenceStore(Context context, String name, int mode) {
        super(context, name, mode);
    }

    public String getValue(String key, String defValue) {
        return getString(key, defValue);
    }
}
