/*
 * Drains due tasks from a concurrent queue in the order they were queued, holding the first polled
 * task that isn't yet due in pending so the next drain checks it first. Draining stops at the
 * first task that isn't due, so later tasks stay queued even if their deadlines have passed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DelayedTaskQueue {

    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();
    public DelayedTask pending;

    /**
     * Runs every queued task whose deadline is not after the given time.
     */
    public final void drainUntil(long currentTimeNanos, TaskHandler handler) {

        List<DelayedTask> batch = null;

        // Returns without allocating when nothing is queued or held.
        if (queue.isEmpty() && pending == null) {
            return;
        }

        batch = new ArrayList<>();

        while (true) {

            // The held task is checked before the queue because it was polled ahead of every task
            // still queued.
            if (pending != null) {

                DelayedTask t = pending;

                if (t.deadline > currentTimeNanos) {
                    break;
                }

                batch.add(t);
                pending = null;
            }

            DelayedTask next = (DelayedTask) queue.poll();

            if (next == null) {
                break;
            }

            // A deadline equal to the current time counts as due, so deadline 100 at time 100
            // runs. A queue has no way to push the task back to its head, so it is held in
            // pending.
            if (next.deadline > currentTimeNanos) {
                pending = next;
                break;
            }

            batch.add(next);
        }

        if (batch != null) {
            // Tasks run only after collection ends, each with the same handler.
            for (DelayedTask t : batch) {
                if (handler != null) {
                    t.execute(handler);
                } else {
                    NullChecks.fail("Required value was null.");
                    return;
                }
            }
        }
    }
}
