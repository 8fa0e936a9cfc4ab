/*
 * AtomicBoolean with named accessors; trySet uses compareAndSet, so among racing callers at most
 * one gets true.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlag extends AtomicBoolean {
    public AtomicFlag(boolean initial) {
        super(initial);
    }

    public boolean isSet() {
        return get();
    }

    /** True only for the call that sets the flag. */
    public boolean trySet() {
        return compareAndSet(false, true);
    }
}
