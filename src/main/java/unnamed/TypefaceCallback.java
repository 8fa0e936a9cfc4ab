/*
 * Callback handed a Typeface once a font has been retrieved.
 */
package unnamed;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onFontRetrieved(Typeface typeface);
}
