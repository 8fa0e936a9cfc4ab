/*
 * Static precondition helpers that throw IllegalArgumentException or IllegalStateException when a
 * condition fails.
 */
package unnamed;

/**
 * Argument and state checks shared by the fragments; each message comes first.
 */
public final class Checks {
    private Checks() {
    }

    /**
     * The message is a plain String, so callers build any concatenated text before the call, even
     * when ok is true.
     */
    public static void checkArgument(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkState(String message, boolean ok) {
        if (!ok) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * Returns the value unchanged so it can be used inline: checkNonNegative(3) yields 3, and -1
     * throws.
     */
    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException("Expected a non-negative value: " + value);
        }
        return value;
    }

    /**
     * Always throws, so code after a call never runs, although the compiler cannot tell that.
     */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
