/*
 * Two-step contract: supportsImage tests a decoded image, and createDrawable converts it.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/** Turns decoded images of the kinds it supports into drawables. */
public interface ImageDrawableProvider {
   boolean supportsImage(DecodedImage image);

   Drawable createDrawable(DecodedImage image);
}
