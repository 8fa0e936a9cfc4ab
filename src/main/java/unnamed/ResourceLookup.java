/*
 * Resolves a styled attribute to a ColorStateList.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class ResourceLookup {
   /** The colour list the attribute refers to, resolved with the context; else the attribute's own value. */
   public static ColorStateList colorStateList(Context context, TypedArray array, int index) {
      // A value of 0 means the attribute is not a resource reference, such as an inline colour, so
      // the array resolves it itself.
      int resId = array.getResourceId(index, 0);
      return resId != 0 ? context.getColorStateList(resId) : array.getColorStateList(index);
   }
}
