/*
 * Plain mutable state for a shared reader: a lock object, a user count, a closed flag, a pending
 * job and a scope.
 */
package unnamed;

import java.util.concurrent.Future;

/** A reader shared by counted users; the scope runs its idle job. */
public final class SharedReader {
    public final Object lock = new Object();
    public int activeCount;
    public boolean closed;
    public Future job;
    public ScopeHandle scope;
}
