/*
 * Two identical handlers that ignore the value and throw IllegalStateException naming the target's
 * class.
 */
package unnamed;

/** Fallback handlers for types with no handler registered; applying one fails with the type. */
public final class DefaultHandlers {
    public static final TypeHandler DEFAULT = (target, value) -> missing(target);
    public static final TypeHandler DEFAULT_SECONDARY = (target, value) -> missing(target);

    private static void missing(Object target) {
        // getCanonicalName returns null for anonymous or local classes, so the message then reads
        // null.
        throw new IllegalStateException("Couldn't find encoder for type " + target.getClass().getCanonicalName());
    }
}
