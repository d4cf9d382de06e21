/*
 * Computes a fixed colour set once, at construction, from a context and a RecordingDialogStyle;
 * every field is a plain ARGB int read directly by callers. The dark flag picks one of two values
 * for each neutral colour, and the accent feeds onAccent and iconBackground.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import sound.recorder.widget.recording.RecordingDialogStyle

/**
 * Colours of the export and tutorial-video dialogs, light or dark. The style's darkMode wins over
 * the system night mode, and its accentColor over the default accent.
 */
class DialogTheme(context: Context, style: RecordingDialogStyle) {
    /**
     * Example: darkMode null with the system uiMode night bits equal to UI_MODE_NIGHT_YES gives
     * dark true; darkMode false gives light even in night mode.
     */
    @JvmField val dark: Boolean = style.darkMode
        ?: ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)

    /**
     * The accent's luminance picks onAccent below: an accent with luminance 1, such as white, gets
     * black, and one at 0.5 or below gets white.
     */
    @JvmField val accent: Int = style.accentColor ?: DEFAULT_ACCENT
    /** Text and icons drawn on the accent colour. */
    @JvmField val onAccent: Int = if (Color.luminance(accent) > 0.5f) Color.BLACK else Color.WHITE
    /**
     * Each neutral colour has one value for dark and one for light, and dark is settled once
     * above.
     */
    @JvmField val background: Int = if (dark) 0xFF1E1E24.toInt() else Color.WHITE
    @JvmField val surface: Int = if (dark) 0xFF2A2A32.toInt() else 0xFFF1F1F4.toInt()
    @JvmField val textPrimary: Int = if (dark) 0xFFF5F5F7.toInt() else 0xFF1C1C21.toInt()
    @JvmField val textSecondary: Int = if (dark) 0xFFA9A9B3.toInt() else 0xFF6B6B75.toInt()
    /** Unfilled part of progress bars. */
    @JvmField val track: Int = if (dark) 0xFF3A3A44.toInt() else 0xFFDCDCE2.toInt()
    @JvmField val success: Int = if (dark) 0xFF66BB6A.toInt() else 0xFF2E7D32.toInt()
    @JvmField val error: Int = if (dark) 0xFFEF5350.toInt() else 0xFFC62828.toInt()
    /** Circle behind a dialog's leading icon: the accent, faded. */
    @JvmField val iconBackground: Int = (accent and 0x00FFFFFF) or 0x29000000

    private companion object {
        /**
         * The default accent 0xFFE53935 gives iconBackground 0x29E53935: the colour bits stay and
         * the alpha byte is replaced by 0x29.
         */
        const val DEFAULT_ACCENT = 0xFFE53935.toInt()
    }
}
