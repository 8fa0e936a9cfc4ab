/*
 * Decoded image variant that wraps a Drawable that already exists.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableImage implements DecodedImage {
   public final Drawable drawable;

   public DrawableImage(Drawable drawable) {
      this.drawable = drawable;
   }
}
