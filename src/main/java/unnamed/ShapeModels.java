/*
 * Records a context, a style and an overlay, then builds a new theme from them on each build call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/** A shape appearance: a theme holding the shape style with its overlay applied on top. */
public final class ShapeModels {
   private final Context context;
   private final int style;
   private final int overlay;

   private ShapeModels(Context context, int style, int overlay) {
      this.context = context;
      this.style = style;
      this.overlay = overlay;
   }

   public static ShapeModels builder(Context context, int style, int overlay) {
      return new ShapeModels(context, style, overlay);
   }

   public Resources.Theme build() {
      Resources.Theme theme = context.getResources().newTheme();
      // A zero resource id means none, so that style is skipped.
      if (style != 0) {
         // With force true, the overlay applied next overrides attributes the style set; swapping
         // the two calls would change which one wins.
         theme.applyStyle(style, true);
      }
      if (overlay != 0) {
         theme.applyStyle(overlay, true);
      }
      return theme;
   }
}
