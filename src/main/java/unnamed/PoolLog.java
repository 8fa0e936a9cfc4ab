/*
 * Logs a warning after formatting with String.format, which throws if the format and arguments
 * mismatch.
 */
package unnamed;

import android.util.Log;

public final class PoolLog {
    private PoolLog() {
    }

    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }
}
