/*
 * Holds only the int kind that the caller chose.
 */
package unnamed;

/** Wall-clock time of events. */
public final class EventTimeSource {
    public final int kind;

    public EventTimeSource(int kind) {
        this.kind = kind;
    }
}
