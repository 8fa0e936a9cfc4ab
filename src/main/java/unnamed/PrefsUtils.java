/*
 * A static helper for reading SharedPreferences strings, with null as the default when a key is
 * absent.
 */
package unnamed;

import android.content.SharedPreferences;

public final class PrefsUtils {
    private PrefsUtils() {
    }

    /** The stored string, or null when absent. */
    public static String getString(SharedPreferences prefs, String key) {
        return prefs.getString(key, null);
    }
}
