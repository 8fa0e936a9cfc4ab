/*
 * Measures a view's placement: its frame in an ancestor group's coordinates, and how much of the
 * window's system insets overlap it. Both methods return null rather than throwing when the view
 * is detached, not a descendant, zero-height or has no insets, so callers must handle null.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public abstract class ViewUtils {
    /**
     * The drawing rect is offset into the group's coordinates for the origin, while width and
     * height come straight from the view.
     */
    public static final Frame getRelativeFrame(ViewGroup viewGroup, View view) {
        if (view.getParent() != null) {
            Rect rect = new Rect();
            view.getDrawingRect(rect);
            try {
                viewGroup.offsetDescendantRectToMyCoords(view, rect);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            }
            return new Frame(rect.left, rect.top, view.getWidth(), view.getHeight());
        }
        return null;
    }

    /**
     * Returns the parts of the window insets that overlap the view, or null when
     * the view has no height or no insets are available.
     */
    public static final EdgeInsets getVisibleInsets(View view) {
        // A zero-height view can overlap no inset, so null is returned.
        if (view.getHeight() != 0) {
            View rootView = view.getRootView();
            EdgeInsets windowInsets;
            // API 30 and later request the inset types directly; older versions use the
            // system-window getters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsets rootWindowInsets = rootView.getRootWindowInsets();
                if (rootWindowInsets != null) {
                    Insets systemInsets = rootWindowInsets.getInsets(WindowInsets.Type.statusBars()
                            | WindowInsets.Type.displayCutout() | WindowInsets.Type.navigationBars()
                            | WindowInsets.Type.captionBar());
                    if (systemInsets != null) {
                        float top = systemInsets.top;
                        float right = systemInsets.right;
                        float bottom = systemInsets.bottom;
                        float left = systemInsets.left;
                        windowInsets = new EdgeInsets(top, right, bottom, left);
                    } else {
                        windowInsets = null;
                    }
                } else {
                    windowInsets = null;
                }
            } else {
                WindowInsets rootWindowInsets = rootView.getRootWindowInsets();
                if (rootWindowInsets != null) {
                    float systemWindowInsetTop = rootWindowInsets.getSystemWindowInsetTop();
                    float systemWindowInsetRight = rootWindowInsets.getSystemWindowInsetRight();
                    // Capping the bottom at the stable inset keeps a larger, temporary bottom
                    // inset such as an open keyboard from being counted.
                    float systemWindowInsetBottom = Math.min(rootWindowInsets.getSystemWindowInsetBottom(),
                            rootWindowInsets.getStableInsetBottom());
                    float systemWindowInsetLeft = rootWindowInsets.getSystemWindowInsetLeft();
                    windowInsets = new EdgeInsets(systemWindowInsetTop, systemWindowInsetRight, systemWindowInsetBottom, systemWindowInsetLeft);
                } else {
                    windowInsets = null;
                }
            }
            if (windowInsets != null) {
                float width = rootView.getWidth();
                float height = rootView.getHeight();
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                // Top and left keep only the inset lying past the view's edge: a 24px status bar
                // over a view starting at y=10 gives 14, and one starting at 30 gives 0.
                float top = Math.max(windowInsets.top - rect.top, 0.0f);
                // min(viewEnd - rootSize, 0) is the negative gap to the root's far edge; adding
                // the inset and clamping keeps the overlap, so a view ending at 750 of 800 with a
                // 48px bottom inset gets max(-2, 0) = 0.
                float right = Math.max(Math.min((rect.left + view.getWidth()) - width, 0.0f) + windowInsets.right, 0.0f);
                float bottom = Math.max(Math.min((rect.top + view.getHeight()) - height, 0.0f) + windowInsets.bottom, 0.0f);
                float left = Math.max(windowInsets.left - rect.left, 0.0f);
                return new EdgeInsets(top, right, bottom, left);
            }
        }
        return null;
    }
}
