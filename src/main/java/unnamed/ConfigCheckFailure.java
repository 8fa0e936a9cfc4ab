/*
 * Holds only the int kind passed to its constructor.
 */
package unnamed;

/** Marks a stored native config that a sync cannot run on; kind tells why. */
public final class ConfigCheckFailure {
    public final int kind;

    public ConfigCheckFailure(int kind) {
        this.kind = kind;
    }
}
