/*
 * Restarts a queued request on the drainer's ThrottleState. next.first is the result sink, which
 * is wrapped in a new QueueDrainer over the same state, and next.second is passed to start
 * together with it.
 */
package unnamed;

import android.util.Pair;

/** Starts a queued request, its results passing through a drainer that frees the slot. */
public final class DrainTask implements Runnable {
    public final QueueDrainer drainer;
    public final Pair next;
    public final int kind;
    public final boolean flag;

    public DrainTask(QueueDrainer drainer, Pair next, int kind, boolean flag) {
        this.drainer = drainer;
        this.next = next;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        ThrottleState state = drainer.buffer;
        state.start(new QueueDrainer(state, (ResultSink) next.first), next.second);
    }
}
