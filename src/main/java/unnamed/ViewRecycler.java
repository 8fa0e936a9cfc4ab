/*
 * Keeps cached ItemHolders in a list; recycleCachedAt drops one by index, shifting later ones
 * down.
 */
package unnamed;

import java.util.ArrayList;

public class ViewRecycler {
    public final ArrayList<ItemHolder> cachedHolders = new ArrayList<>();

    public void recycleCachedAt(int index) {
        cachedHolders.remove(index);
    }
}
