/*
 * Rounds floats by delegating to Kotlin's MathKt.roundToInt, which throws on NaN.
 */
package unnamed;

import kotlin.math.MathKt;

public final class MathUtil {
    private MathUtil() {
    }

    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }
}
