/*
 * Wraps one named SharedPreferences file, opened once in the constructor, for the string writes
 * and reads that its three subclasses share.
 */
package storage.prefs.core;

import android.content.Context;
import android.content.SharedPreferences;

// Strings kept in the SharedPreferences file of the given name.
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk later, without reporting failures.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        // Returns defValue when the key is absent; a non-string value stored under the key makes
        // it throw ClassCastException.
        return preferences.getString(key, defValue);
    }
}
