/*
 * Opens the named file with the given mode and adds nothing to the base store.
 */
package storage.prefs.shared;

import android.content.Context;

// Strings written to the SharedPreferences file of the given name.
public class PreferenceStore extends storage.prefs.core.PreferenceStore {

    public PreferenceStore(Context context, String name, int mode) {
        super(context, name, mode);
    }
}
