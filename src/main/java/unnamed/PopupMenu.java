/*
 * Pairs a MenuBuilder with a MenuPopupHelper anchored to the given view, passing the helper the
 * chosen gravity, style attribute and style resource. The menu callback handles no selection and
 * ignores mode changes, and the popup's dismiss listener does nothing. The object therefore only
 * wires the parts together.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import taiko.virtual.instrument.R;

public class PopupMenu {

    public final View anchor;

    public final MenuBuilder menu;

    public final MenuPopupHelper popup;

    public PopupMenu(Context context, View view) {
        this(context, view, 0);
    }

    public PopupMenu(Context context, View view, int gravity) {
        // The shorter constructors fill in gravity 0, the popupMenuStyle attribute and style
        // resource 0.
        this(context, view, gravity, R.attr.popupMenuStyle, 0);
    }

    public PopupMenu(Context context, View view, int gravity, int attr, int resStyle) {
        this.anchor = view;
        this.menu = new MenuBuilder(context);
        this.menu.callback = new MenuBuilderCallback() {
            @Override
            public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
                // Item selections are not consumed here.
                return false;
            }

            @Override
            public final void onMenuModeChanged(MenuBuilder menuBuilder) {
            }
        };
        this.popup = new MenuPopupHelper(context, this.menu, view, false, attr, resStyle);
        this.popup.gravity = gravity;
        this.popup.dismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
            }
        };
    }
}
