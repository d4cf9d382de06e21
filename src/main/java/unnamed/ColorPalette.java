package unnamed;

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
    }

    /**
     * The palette for a dialog styled by style (AdActivity's rewarded-ad wait dialog): its accent
     * colour if set, else blue; dark colours when style.darkMode says so, or when it is unset and
     * the system is in night mode.
     */
    public ColorPalette(android.content.Context context, sound.recorder.widget.recording.RecordingDialogStyle style) {
        this(paletteColors(context, style));
    }

    private ColorPalette(int[] c) {
        this(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[3]);
    }

    private static int[] paletteColors(android.content.Context context, sound.recorder.widget.recording.RecordingDialogStyle style) {
        Integer accentSetting = style.getAccentColor();
        int accent = accentSetting != null ? accentSetting : 0xFF1E88E5;
        Boolean darkSetting = style.getDarkMode();
        boolean dark = darkSetting != null ? darkSetting
                : (context.getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                        == android.content.res.Configuration.UI_MODE_NIGHT_YES;
        int accentSoft = (accent & 0x00FFFFFF) | 0x33000000;
        return dark
                ? new int[] {0x33FFFFFF, 0xFFFFFFFF, 0xFFB0B0B0, accent, 0xFF1E1E1E, 0xFF333333, accentSoft}
                : new int[] {0x1F000000, 0xFF212121, 0xFF757575, accent, 0xFFFFFFFF, 0xFFE0E0E0, accentSoft};
    }
}
