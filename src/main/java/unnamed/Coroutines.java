/*
 * Starts a block by wrapping it in a FutureTask and handing it to the scope's execute method.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class Coroutines {
    private Coroutines() {
    }

    /** Runs the block on the scope and returns its job. */
    public static Future launch(ScopeHandle scope, Object context, Object start, SuspendTask block, int mask) {
        // The task yields null on success; the returned Future reports completion, cancellation or
        // the block's exception.
        FutureTask<Object> job = new FutureTask<>(block, null);
        scope.execute(job);
        return job;
    }
}
