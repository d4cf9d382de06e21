/*
 * An immutable set of recording settings: every field is public and final and is set once. The
 * second constructor works out the defaults from its bit mask and then delegates to the first, so
 * a masked call builds the same object as passing the resolved values directly.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * How the control panel records a tutorial video of a replay. The constructor with a mask follows
 * Kotlin's default-argument form: a set bit i means argument i takes its default.
 */
public final class VideoExportOptions {
    /** Returns the View the video is anchored to (null when there is none any more). */
    public final Function0 anchorProvider;
    /** Frames per second; null lets the exporter choose. Default null. */
    public final Integer frameRate;
    /** Text shown on the video, e.g. the app name. Default "". */
    public final String label;
    /** Video bit rate in bits per second; null lets the exporter choose. Default null. */
    public final Integer bitRate;
    /** Longest video in ms; null means the whole replay. Default null. */
    public final Long maxDurationMs;
    /** Whether the whole window is captured rather than the anchor alone. Default true. */
    public final boolean captureRootView;

    public VideoExportOptions(Function0 anchorProvider, Integer frameRate, String label, Integer bitRate,
                              Long maxDurationMs, boolean captureRootView) {
        this.anchorProvider = anchorProvider;
        this.frameRate = frameRate;
        this.label = label;
        this.bitRate = bitRate;
        this.maxDurationMs = maxDurationMs;
        this.captureRootView = captureRootView;
    }

    /**
     * Bit 0x1 (anchorProvider) has no default, so that argument is always used as given. For
     * example, mask 0x24 sets label to "" and captureRootView to true, while frameRate, bitRate
     * and maxDurationMs keep the values passed in. A mask of 0 uses every argument as given.
     */
    public VideoExportOptions(Function0 anchorProvider, Integer frameRate, String label, Integer bitRate,
                              Long maxDurationMs, boolean captureRootView, int mask, DefaultConstructorMarker marker) {
        this(anchorProvider,
                (mask & 0x2) != 0 ? null : frameRate,
                (mask & 0x4) != 0 ? "" : label,
                (mask & 0x8) != 0 ? null : bitRate,
                (mask & 0x10) != 0 ? null : maxDurationMs,
                (mask & 0x20) != 0 ? true : captureRootView);
    }
}
