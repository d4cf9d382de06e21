/*
 * Hands each insets pass to AdActivity.applySystemBarMargins. It returns the insets unchanged, so
 * they are not consumed and child views still receive them; kind is stored but not used here.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Window-insets listener that AdActivity.enableFullscreen sets on the root view on API 30+
 * (kind 26): keeps the view's right margin at the system bars' right inset.
 */
public final class IndexedCallback implements OnApplyWindowInsetsListener {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AdActivity.applySystemBarMargins(view, insets);
        return insets;
    }
}
