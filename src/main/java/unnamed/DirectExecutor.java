/*
 * Executes every submitted task synchronously on the caller's thread, so execute returns only
 * after the task has finished.
 */
package unnamed;

import java.util.concurrent.Executor;

/** The shared executor; runs each task on the calling thread. */
public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
