/*
 * An immutable wrapper around a single int value.
 */
package unnamed;

public final class RecordSeed {
    public final int value;

    public RecordSeed(int value) {
        this.value = value;
    }
}
