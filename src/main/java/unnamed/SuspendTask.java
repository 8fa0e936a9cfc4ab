/*
 * When run, marks the reader closed only if no user is active and it is not closed yet; otherwise
 * nothing changes, so a later run can close it. continuation and kind are kept as given.
 */
package unnamed;

/** Closes the reader once no user holds it. */
public final class SuspendTask implements Runnable {
    public final SharedReader reader;
    public final Object continuation;
    public final int kind;

    public SuspendTask(SharedReader reader, Object continuation, int kind) {
        this.reader = reader;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The count check and the close happen under the same lock.
        synchronized (reader.lock) {
            if (reader.activeCount == 0 && !reader.closed) {
                reader.closed = true;
            }
        }
    }
}
