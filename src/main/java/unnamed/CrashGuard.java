/*
 * Shared static state: an atomic installed flag and a volatile timestamp that CrashGuardHandler
 * compares against elapsedRealtime.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the crash hold handler is installed, and when (elapsedRealtime). */
public final class CrashGuard {
    public static final AtomicBoolean installed = new AtomicBoolean(false);
    public static volatile long installedAt;

    private CrashGuard() {
    }
}
