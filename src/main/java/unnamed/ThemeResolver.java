/*
 * Reads one attribute's resource id from the platform activity animation style, returning -1 when
 * the style does not define it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class ThemeResolver {

    public static int resolveResourceId(Context context, int attrId) {
        final int styleResId = android.R.style.Animation_Activity;
        int[] attrs = new int[]{attrId};

        TypedArray array = context.obtainStyledAttributes(styleResId, attrs);
        int resId = array.getResourceId(0, -1);
        // Recycled right after the single read.
        array.recycle();
        return resId;
    }
}
