/*
 * Full-width, content-height layout params that carry the view's holder and a refresh flag.
 */
package unnamed;

import android.view.ViewGroup;

/** Holds the view's ItemHolder. */
public class ItemLayoutParams extends ViewGroup.LayoutParams {
    public final ItemHolder holder;
    public boolean needsRefresh;

    public ItemLayoutParams(ItemHolder holder) {
        super(MATCH_PARENT, WRAP_CONTENT);
        this.holder = holder;
    }
}
