/*
 * Immutable holder of a single int seed value.
 */
package unnamed;

public final class EntrySeed {
    public final int value;

    public EntrySeed(int value) {
        this.value = value;
    }
}
