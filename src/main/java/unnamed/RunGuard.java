/*
 * One-shot guard over an atomic flag: the first successful tryAcquire performs a mode-specific
 * action, and every later call returns false. Mode 0 completes a state with null; mode 1
 * decrements a reader's active count and launches a job when the count reaches zero on an open
 * reader.
 */
package unnamed;

public final class RunGuard {

    public final int mode;

    public final Object owner;
    public final AtomicFlag flag;

    /**
     * Both modes only report whether the flag has been set.
     */
    public final boolean isActive() {
        switch (mode) {
            case 0:
                return flag.isSet();
            default:
                return flag.isSet();
        }
    }

    public final boolean tryAcquire() {
        switch (mode) {
            case 0:
                if (flag.trySet()) ((CompletableState) owner).complete(null);
                else return false;
                break;
            default:
                if (flag.trySet()) {
                    SharedReader reader = (SharedReader) owner;
                    // The count update and launch check run under the reader lock, so concurrent
                    // releases see one consistent count.
                    synchronized (reader.lock) {
                        reader.activeCount = reader.activeCount - 1;
                        if (reader.activeCount == 0 && !reader.closed)
                            reader.job = Coroutines.launch(reader.scope, null, null, new SuspendTask(reader, null, 18), 3);

                    }
                } else return false;
                break;
        }
        return true;
    }

    public RunGuard(CompletableState initializedState) {
        mode = 0;
        initializedState.getClass();
        owner = initializedState;
        flag = AtomicFlags.create(false);
    }

    public RunGuard(SharedReader reader) {
        mode = 1;
        owner = reader;
        flag = AtomicFlags.create(false);
    }
}
