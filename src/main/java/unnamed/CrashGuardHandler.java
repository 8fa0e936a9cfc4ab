/*
 * Wraps the previous uncaught-exception handler. Within a fixed window after installedAt, it first
 * calls NativeSyncHandler.applyCrashHold with a deadline. It then always passes the crash on, or
 * ends the process if there is no previous handler.
 */
package unnamed;

import android.os.Process;
import android.os.SystemClock;

import cn.velrezo.modules.update.NativeSyncHandler;

/**
 * A crash soon after launch first holds for the native sync, so a downloaded version left pending
 * is activated for the next launch; the crash then goes on to the previous handler.
 */
public final class CrashGuardHandler implements Thread.UncaughtExceptionHandler {
    /**
     * A crash more than 30 seconds after installedAt skips the hold.
     */
    private static final long WINDOW_MS = 30_000L;
    /**
     * Five seconds in nanoseconds, added to System.nanoTime to form the hold's deadline.
     */
    private static final long HOLD_NANOS = 5_000_000_000L;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashGuardHandler(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // Any throwable from the hold is swallowed, so the crash still reaches the previous
        // handler.
        try {
            if (SystemClock.elapsedRealtime() - CrashGuard.installedAt <= WINDOW_MS) {
                NativeSyncHandler.applyCrashHold(System.nanoTime() + HOLD_NANOS);
            }
        } catch (Throwable ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(thread, e);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }
}
