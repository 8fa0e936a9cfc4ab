package unnamed;

import android.content.SharedPreferences;

public final class PrefsUtils {
    private PrefsUtils() {
    }

    /** The stored string, or null when absent or stored as another type. */
    public static String getString(SharedPreferences prefs, String key) {
        try {
            return prefs.getString(key, null);
        } catch (ClassCastException e) {
            return null;
        }
    }
}
