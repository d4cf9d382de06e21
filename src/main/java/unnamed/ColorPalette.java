/*
 * Holds one set of ARGB colours under two sets of names: the eight constructor fields, and public
 * alias fields that fillAliases copies from them. The Context constructor derives everything from
 * two choices, dark or light and the accent. The private constructor picks fixed light or dark
 * values and then overrides background. The aliases are plain copies, so writing one never changes
 * a field or another alias.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import sound.recorder.widget.recording.RecordingDialogStyle;

/**
 * Colours of the recording dialogs (list, trim, promo tile). strokeColor may be null for
 * "no border".
 */
public final class ColorPalette {
    public final int rippleColor;
    public final int textColor;
    public final int secondaryTextColor;
    public final int activeColor;
    public final int surfaceColor;
    public final Integer strokeColor;
    public final int accentSoftColor;
    public final int accentColor;

    public ColorPalette(int rippleColor, int textColor, int secondaryTextColor, int activeColor, int surfaceColor, Integer strokeColor, int accentSoftColor, int accentColor) {
        this.rippleColor = rippleColor;
        this.textColor = textColor;
        this.secondaryTextColor = secondaryTextColor;
        this.activeColor = activeColor;
        this.surfaceColor = surfaceColor;
        this.strokeColor = strokeColor;
        this.accentSoftColor = accentSoftColor;
        this.accentColor = accentColor;
        // Must run after every field is set, because the aliases copy those values.
        fillAliases();
    }

    /**
     * The palette of a dialog style: dark when the style says so (or, when it does not, when the
     * system is in night mode), with the style's accent, or a default indigo when it has none.
     */
    public ColorPalette(Context context, RecordingDialogStyle style) {
        // A style with no dark setting falls back to the system night mode, and a style with no
        // accent falls back to the default.
        this(isDark(context, style), style.getAccentColor() != null ? style.getAccentColor() : 0xFF3F51B5);
    }

    private ColorPalette(boolean dark, int accent) {
        this(dark ? 0x33FFFFFF : 0x22000000, dark ? 0xFFF5F5F5 : 0xFF212121, dark ? 0xFFB0B0B0 : 0xFF757575, accent,
                dark ? 0xFF2C2C2C : 0xFFF2F2F2, dark ? 0xFF3D3D3D : 0xFFDDDDDD, (accent & 0x00FFFFFF) | 0x33000000, accent);
        // Runs after this(...), so it overrides the background alias that fillAliases copied from
        // surfaceColor. In dark mode, background is 0xFF1E1E1E while surface, card and input stay
        // 0xFF2C2C2C. Only palettes from a style get a background that differs from the surface.
        background = dark ? 0xFF1E1E1E : 0xFFFFFFFF;
    }

    private static boolean isDark(Context context, RecordingDialogStyle style) {
        // An explicit style setting always wins over the system setting.
        if (style.getDarkMode() != null) return style.getDarkMode();
        // The mask keeps only the night bits, so "undefined" counts as light just as "no" does.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    // The same colours under the names the other dialogs (notes sheet, DialogViews, tutorial and
    // share dialogs) read them by.
    public int background, surface, cardColor, inputBackground, border, divider, text, titleColor, primaryText,
            icon, iconColor, iconTint, mutedColor, secondaryText, buttonColor, accent, primary, iconBackgroundColor,
            secondary, selectedText, ripple, error, dangerColor, errorColor, highlight, success;

    private void fillAliases() {
        background = surface = cardColor = inputBackground = surfaceColor;
        // A null stroke becomes 0, which is fully transparent in ARGB.
        border = divider = strokeColor != null ? strokeColor : 0;
        text = titleColor = primaryText = textColor;
        icon = iconColor = iconTint = mutedColor = secondaryText = buttonColor = secondaryTextColor;
        accent = primary = accentColor;
        iconBackgroundColor = accentSoftColor;
        // Text and icons drawn on the accent.
        secondary = selectedText = 0xFFFFFFFF;
        ripple = rippleColor;
        // The error colours, highlight and success are fixed and identical in light and dark
        // palettes.
        error = dangerColor = errorColor = highlight = 0xFFE53935;
        success = 0xFF43A047;
    }
}
