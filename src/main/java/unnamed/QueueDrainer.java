/*
 * Forwards each result to the wrapped sink, then hands the throttle slot to the next queued item
 * once the current one has finished.
 */
package unnamed;

import android.util.Pair;

public final class QueueDrainer extends DelegatingHandler {

    public final ThrottleState buffer;

    public QueueDrainer(ThrottleState queue, ResultSink delegate) {
        super(delegate);
        this.buffer = queue;
    }

    @Override
    public final void onSuccess() {
        delegate.deliverSuccess();
        drainQueue();
    }

    @Override
    public final void onFailure(Throwable throwable) {
        delegate.deliverFailure(throwable);
        drainQueue();
    }

    @Override
    public final void onProgress(int newStatus, Object progress) {
        delegate.deliverProgress(newStatus, progress);
        // the lowest status bit marks the final result
        if ((newStatus & 1) == 1) drainQueue();
    }

    /**
     * Polls the next pending pair under the buffer lock; an empty queue frees the slot by lowering
     * inFlight, otherwise the slot passes to the next item, which runs as a new DrainTask on the
     * buffer executor outside the lock.
     */
    public final void drainQueue() {
        Pair next;
        synchronized (buffer) {
            next = (Pair) buffer.pending.poll();
            if (next == null) {
                buffer.inFlight -= 1;
            }
        }
        if (next != null) {
            buffer.executor.execute(new DrainTask(this, next, 21, false));
        }
    }
}
