/*
 * Static helpers that forward each call straight to the MenuItem method of the same name with the
 * same arguments, with no version test of their own. Callers need API 26 or later, where MenuItem
 * declares these setters with these parameters; the private constructor prevents instances.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public class MenuItemCompat {
    private MenuItemCompat() {
    }

    public static void setAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    public static void setContentDescription(MenuItem item, CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }

    public static void setIconTintList(MenuItem item, ColorStateList tint) {
        item.setIconTintList(tint);
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode tintMode) {
        item.setIconTintMode(tintMode);
    }

    public static void setNumericShortcut(MenuItem item, char numericChar, int numericModifiers) {
        item.setNumericShortcut(numericChar, numericModifiers);
    }

    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        item.setTooltipText(tooltipText);
    }
}
