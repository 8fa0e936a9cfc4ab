package unnamed;

import java.util.concurrent.Executor;

/** The shared executor; runs each task on the calling thread. */
public final class DefaultExecutors implements Executor {
    public static final DefaultExecutors INSTANCE = new DefaultExecutors();

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
