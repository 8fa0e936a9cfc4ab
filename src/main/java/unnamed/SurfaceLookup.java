/*
 * getRootView returns the view itself when it has no parent, and that case maps to -1.
 */
package unnamed;

import android.view.View;

public final class SurfaceLookup {
    private SurfaceLookup() {
    }

    /** The id of the view's root, which is the React surface id, or -1 when unset or detached. */
    public static int getSurfaceId(View view) {
        View root = view.getRootView();
        return root == view ? -1 : root.getId();
    }
}
