package unnamed;

import java.util.concurrent.Executor;

/** Runs due tasks. */
public interface TaskHandler extends Executor {}
