package unnamed;

public final class RangeUtils {
    private RangeUtils() {
    }

    /** Clamps to [0, 1]. */
    public static float normalize(float value) {
        // For example, 1.5 gives 1 and -0.2 gives 0; NaN passes through unchanged.
        return Math.max(0f, Math.min(1f, value));
    }
}
