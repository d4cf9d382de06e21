/*
 * Immutable value passed from the tutorial-video options to the recording session; every change
 * goes through copy, which builds a new instance and leaves the original untouched. copy uses one
 * bit per field in declaration order, from 0x1 for showTitle to 0x80 for showOverlay. The mask
 * constructor reads only the bits of the last three fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * What a tutorial video draws over the captured drum screen, as chosen in TutorialVideoDialog:
 * the title, the notes of each hit (in noteColor), the user's own watermark, and brandText, the
 * app's watermark that free videos carry (null once removed or for premium users).
 *
 * theme and showOverlay travel with the style to the recording session (TaskRunner kind 9):
 * theme is the number of coins paid for this video, refunded when it fails; showOverlay tells
 * that the video is one of the free videos, counted once it is finished.
 *
 * The mask forms follow Kotlin's default-argument and copy conventions: a set bit i keeps
 * (constructor: defaults) argument i; copy's bit i set means "keep the field of the original".
 */
public final class OverlayStyle {
    public final boolean showTitle;
    public final boolean showNote;
    public final boolean watermarkOn;
    public final String watermark;
    /**
     * A colour int, set from TutorialVideoDialog.NOTE_COLORS by OptionClickListener.
     */
    public final int noteColor;
    public final String brandText;
    public final int theme;
    public final boolean showOverlay;

    public OverlayStyle(boolean showTitle, boolean showNote, boolean watermarkOn, String watermark, int noteColor,
                        String brandText, int theme, boolean showOverlay) {
        this.showTitle = showTitle;
        this.showNote = showNote;
        this.watermarkOn = watermarkOn;
        this.watermark = watermark;
        this.noteColor = noteColor;
        this.brandText = brandText;
        this.theme = theme;
        this.showOverlay = showOverlay;
    }

    /** Defaults: brandText null, theme 0, showOverlay false. */
    public OverlayStyle(boolean showTitle, boolean showNote, boolean watermarkOn, String watermark, int noteColor,
                        String brandText, int theme, boolean showOverlay, int mask, DefaultConstructorMarker marker) {
        // Bits 0x1 to 0x10 are never read, so the first five arguments are always used as passed.
        // Example: mask 0xE0 gives a null brandText, theme 0 and showOverlay false whatever was
        // passed.
        this(showTitle, showNote, watermarkOn, watermark, noteColor,
                (mask & 0x20) != 0 ? null : brandText,
                (mask & 0x40) != 0 ? 0 : theme,
                (mask & 0x80) != 0 ? false : showOverlay);
    }

    /** A copy where each argument whose bit is clear in keepMask replaces the original's field. */
    public static OverlayStyle copy(OverlayStyle style, boolean showTitle, boolean showNote, boolean watermarkOn,
                                    String watermark, int noteColor, String brandText, int theme, boolean showOverlay,
                                    int keepMask) {
        // Example: keepMask 254 with showTitle true gives the original with showTitle set to true;
        // keepMask 255 copies every field, and 0 takes every argument.
        return new OverlayStyle(
                (keepMask & 0x1) != 0 ? style.showTitle : showTitle,
                (keepMask & 0x2) != 0 ? style.showNote : showNote,
                (keepMask & 0x4) != 0 ? style.watermarkOn : watermarkOn,
                (keepMask & 0x8) != 0 ? style.watermark : watermark,
                (keepMask & 0x10) != 0 ? style.noteColor : noteColor,
                (keepMask & 0x20) != 0 ? style.brandText : brandText,
                (keepMask & 0x40) != 0 ? style.theme : theme,
                (keepMask & 0x80) != 0 ? style.showOverlay : showOverlay);
    }
}
