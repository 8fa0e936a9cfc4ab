/*
 * Both helpers always throw; for example, throwUninitialized("x") fails with "lateinit property x
 * has not been initialized".
 */
package unnamed;

/** Failures for values that are missing. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void throwUninitialized(String propertyName) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
