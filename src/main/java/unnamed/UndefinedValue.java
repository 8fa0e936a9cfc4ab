/*
 * The constructor is private, so INSTANCE is the only one; compare by identity.
 */
package unnamed;

/** A JS argument that was not given. */
public final class UndefinedValue {
    public static final UndefinedValue INSTANCE = new UndefinedValue();

    private UndefinedValue() {
    }
}
