/*
 * Reads children straight from the wrapped ViewGroup by index. excludedViews is a separate list
 * that these reads never consult.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/** All children of the parent, hidden ones included; excludedViews lists the hidden ones. */
public class ChildTracker {
    private final ViewGroup parent;
    public final ArrayList<View> excludedViews = new ArrayList<>();

    public ChildTracker(ViewGroup parent) {
        this.parent = parent;
    }

    public int getAllChildCount() {
        return parent.getChildCount();
    }

    /**
     * Valid indexes run from 0 to getAllChildCount() minus one; ViewGroup.getChildAt returns null
     * outside that range.
     */
    public View getAllChildAt(int index) {
        return parent.getChildAt(index);
    }
}
