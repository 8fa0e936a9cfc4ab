/*
 * Wraps a value so that an argument given as null can be told apart from an absent one.
 */
package unnamed;

/** A JS argument that was given, possibly null. */
public final class DefinedValue {
    public final Object value;

    public DefinedValue(Object value) {
        this.value = value;
    }
}
