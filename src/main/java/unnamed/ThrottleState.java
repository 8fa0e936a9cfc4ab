/*
 * Subclasses do the work in start; the queue, the in-flight count and the executor are public
 * shared state that callers guard by locking the instance.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/** Limits the requests in flight; waiting ones queue as (sink, request) pairs. Lock on this. */
public abstract class ThrottleState {
    public final Queue pending = new ArrayDeque();
    public int inFlight;
    public final Executor executor;

    public ThrottleState(Executor executor) {
        this.executor = executor;
    }

    /** Runs the throttled work for the request; its results go to the sink. */
    public abstract void start(ResultSink sink, Object request);
}
