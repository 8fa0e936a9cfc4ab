/*
 * Loads a font resource synchronously, applies the style with Typeface.create, and reports the
 * typeface to an optional callback before returning it. The resource's value is first resolved
 * into the TypedValue the caller supplies.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public final class FontLoader {
    public static final ThreadLocal<TypedValue> TEMP_VALUE = new ThreadLocal<>();

    private FontLoader() {
    }

    /** Loads the font resource in the given style and hands it to the callback, if any. */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, TypefaceCallback callback, boolean fromLayout, boolean cachedOnly) {
        // Passing true as resolveRefs follows resource references, so value ends up holding the
        // final entry.
        context.getResources().getValue(id, value, true);
        Typeface typeface = Typeface.create(context.getResources().getFont(id), style);
        if (callback != null) {
            callback.onFontRetrieved(typeface);
        }
        return typeface;
    }
}
