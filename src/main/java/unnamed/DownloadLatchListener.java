/*
 * Records a download's outcome in holders the caller owns and releases one latch count on either
 * path. Completion sets ok, and failure stores the throwable in err and logs it with kind. Each
 * write comes before countDown, so the waiter sees the stored value once await returns.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** Records a download's outcome, then releases the waiting sync thread. */
public final class DownloadLatchListener implements DownloadListener {
    private final AtomicBoolean ok;
    private final CountDownLatch latch;
    private final String kind;
    private final AtomicReference<Throwable> err;

    public DownloadLatchListener(AtomicBoolean ok, CountDownLatch latch, String kind, AtomicReference<Throwable> err) {
        this.ok = ok;
        this.latch = latch;
        this.kind = kind;
        this.err = err;
    }

    @Override
    public void onDownloadComplete(DownloadResult result) {
        ok.set(true);
        latch.countDown();
    }

    @Override
    public void onDownloadFailed(Throwable e) {
        err.set(e);
        Log.w(SyncConstants.TAG, "native sync: " + kind + " download failed: " + e);
        latch.countDown();
    }
}
