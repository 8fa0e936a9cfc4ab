/*
 * Fails through Checks.checkState on any thread other than the main looper's.
 */
package unnamed;

import android.os.Looper;

public final class ThreadChecks {
    private ThreadChecks() {
    }

    public static void checkMainThread() {
        Checks.checkState("Not in application's main thread", Looper.getMainLooper().isCurrentThread());
    }
}
