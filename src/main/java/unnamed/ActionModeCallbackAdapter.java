/*
 * Adapts a floating text-selection action mode to a host callback. Creating and preparing the mode
 * both rebuild the menu through the host, and the content rectangle comes from the host's bounds
 * supplier. Destroying the mode closes the host's session. Every callback except item clicks casts
 * the host to TextToolbar.MenuCallback, so any other ToolbarCallback fails with
 * ClassCastException.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

 public final class ActionModeCallbackAdapter extends ActionMode.Callback2 implements ActionMode.Callback {

    public ActionModeCallbackAdapter(ToolbarCallback host) {
        this.host = host;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Clicks are never handled here, so the system's default handling applies.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        ((TextToolbar.MenuCallback) this.host).updateMenu(menu);
        // Returning false for an empty menu stops the action mode from starting.
        return  menu.size() > 0;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        ((TextToolbar.MenuCallback) this.host).session.close();
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        Bounds rect = (Bounds) ((TextToolbar.MenuCallback) this.host).contentRect.invoke();
        // Each float edge is rounded to the nearest pixel, e.g. 10.4 becomes 10 and 10.5 becomes
        // 11.
        outRect.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return ((TextToolbar.MenuCallback) this.host).updateMenu(menu);
    }

    public final ToolbarCallback host;


}
