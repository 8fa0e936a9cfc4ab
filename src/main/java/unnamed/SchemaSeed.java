/*
 * An immutable wrapper around a single int value.
 */
package unnamed;

public final class SchemaSeed {
    public final int value;

    public SchemaSeed(int value) {
        this.value = value;
    }
}
