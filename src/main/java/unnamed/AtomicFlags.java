/*
 * Static factory that returns a new AtomicFlag with the given initial value.
 */
package unnamed;

public final class AtomicFlags {
    private AtomicFlags() {
    }

    public static AtomicFlag create(boolean initial) {
        return new AtomicFlag(initial);
    }
}
