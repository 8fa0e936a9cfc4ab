/*
 * Runs on its thread by calling NativeSyncHandler.runSync with 0L; it holds no state of its own.
 */
package cn.velrezo.modules.update;

/** The background sync run; start has already published the context. */
public final class NativeSyncRunnable implements Runnable {
    public NativeSyncRunnable(UpdateContext ctx) {
    }

    @Override
    public void run() {
        NativeSyncHandler.runSync(0L);
    }
}
