/*
 * Immutable theme read by the instrument control panel. The five base colours are always required,
 * while the later values either have defaults or use null to fall back. The masked constructor
 * uses bits 0x20 to 0x1000, one per argument from strokeColor onward, to pick defaults and then
 * delegates to the full constructor.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Colours and shapes of the instrument control panel (InstrumentControlPanel.applyTheme). The
 * constructor with a mask follows Kotlin's default-argument form: a set bit i means argument i
 * takes its default instead of the value passed.
 */
public final class PanelColors {
    /**
     * The five base colours have no defaults; the masked constructor always uses them as passed.
     */
    public final int textColor;
    public final int backgroundColor;
    public final int surfaceColor;
    public final int buttonColor;
    public final int accentColor;
    /** Button outline colour; 0 draws no outline. Default 0. */
    public final int strokeColor;
    /** Corner radius of the panel and its buttons, in dp. Default 12. */
    public final float cornerRadiusDp;
    /** Typeface of the button labels; null keeps bold sans serif. Default null. */
    public final Typeface typeface;
    /** Panel background gradient; null uses backgroundColor. */
    public final int[] panelGradient;
    /** Button background gradient; null uses buttonColor. */
    public final int[] buttonGradient;
    /**
     * Direction of both gradients; the masked constructor's default is TOP_BOTTOM.
     */
    public final GradientDrawable.Orientation gradientOrientation;
    /** Colour of the record button while recording; null uses red (#D32F2F). Default null. */
    public final Integer recordingColor;
    /** Colour of the stop button; null uses accentColor. Default null. */
    public final Integer stopColor;

    /**
     * No value is validated, so a negative cornerRadiusDp or a null gradientOrientation is stored
     * as given.
     */
    public PanelColors(int textColor, int backgroundColor, int surfaceColor, int buttonColor, int accentColor,
                       int strokeColor, float cornerRadiusDp, Typeface typeface, int[] panelGradient,
                       int[] buttonGradient, GradientDrawable.Orientation gradientOrientation,
                       Integer recordingColor, Integer stopColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.surfaceColor = surfaceColor;
        this.buttonColor = buttonColor;
        this.accentColor = accentColor;
        this.strokeColor = strokeColor;
        this.cornerRadiusDp = cornerRadiusDp;
        this.typeface = typeface;
        // The arrays are stored by reference, so changing one after construction also changes this
        // theme.
        this.panelGradient = panelGradient;
        this.buttonGradient = buttonGradient;
        this.gradientOrientation = gradientOrientation;
        this.recordingColor = recordingColor;
        this.stopColor = stopColor;
    }

    public PanelColors(int textColor, int backgroundColor, int surfaceColor, int buttonColor, int accentColor,
                       int strokeColor, float cornerRadiusDp, Typeface typeface, int[] panelGradient,
                       int[] buttonGradient, GradientDrawable.Orientation gradientOrientation,
                       Integer recordingColor, Integer stopColor, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x440 gives cornerRadiusDp 12 and TOP_BOTTOM, while every other argument
        // is used as passed; bits below 0x20 are never read.
        this(textColor, backgroundColor, surfaceColor, buttonColor, accentColor,
                (mask & 0x20) != 0 ? 0 : strokeColor,
                (mask & 0x40) != 0 ? 12.0F : cornerRadiusDp,
                (mask & 0x80) != 0 ? null : typeface,
                (mask & 0x100) != 0 ? null : panelGradient,
                (mask & 0x200) != 0 ? null : buttonGradient,
                (mask & 0x400) != 0 ? GradientDrawable.Orientation.TOP_BOTTOM : gradientOrientation,
                (mask & 0x800) != 0 ? null : recordingColor,
                (mask & 0x1000) != 0 ? null : stopColor);
    }
}
