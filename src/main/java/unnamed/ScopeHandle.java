package unnamed;

import java.util.concurrent.Executor;

/** Where a reader's jobs run. */
public interface ScopeHandle extends Executor {}
