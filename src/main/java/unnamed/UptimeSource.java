/*
 * Holds one int kind, fixed at construction and never changed.
 */
package unnamed;

/** Time since boot, for intervals. */
public final class UptimeSource {
    public final int kind;

    public UptimeSource(int kind) {
        this.kind = kind;
    }
}
