/*
 * Set as the root view's insets listener. On each insets pass it sets the view's right margin to
 * the right system inset.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/**
 * Below API 30 (AdActivity.enableFullscreen): keeps the root view's right margin at the system
 * window's right inset, as IndexedCallback does on newer versions.
 */
public final class LegacyInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Views whose layout params carry no margins are left as they are.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
            mp.rightMargin = insets.getSystemWindowInsetRight();
            // Setting the params again requests a layout, so the new margin takes effect.
            view.setLayoutParams(mp);
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
