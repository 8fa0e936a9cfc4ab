/*
 * Callback for menu panel changes and item selections, with a boolean result for selections.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuCallback {
    void onMenuPanelChanged(AppMenu menu);

    boolean onMenuItemSelected(AppMenu menu, MenuItem item);
}
