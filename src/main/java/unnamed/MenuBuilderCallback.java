/*
 * Receives a menu's item selections, returning whether each was handled, and its mode changes.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuBuilderCallback {
    boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem);

    void onMenuModeChanged(MenuBuilder menuBuilder);
}
