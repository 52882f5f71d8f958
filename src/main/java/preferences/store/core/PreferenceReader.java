/*
 * Declares one operation, saving a string under a key.
 */
package preferences.store.core;

public interface PreferenceReader {

    void save(String key, String value);
}
