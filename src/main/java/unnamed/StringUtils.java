/*
 * Thin delegates to StringsKt, whose trim and isBlank test characters with Char.isWhitespace and
 * not String.trim's rule.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Blank and trim rules of kotlin.text. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
