/*
 * Wraps a platform ColorFilter that applies a long-encoded color under an int blend mode, and
 * builds that filter once, when the object is constructed. On API 29 and above the blend mode is
 * mapped to a platform blend mode for BlendModeFilters. Below that, it is mapped to a Porter-Duff
 * mode for PorterDuffColorFilter. Equality, hashing and toString use only the color and blend
 * mode, never the wrapped filter.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class BlendModeColorFilter extends WrappedColorFilter {
    public final long color;
    
    public final int blendMode;

    private BlendModeColorFilter(long j, int i) {
        this(j, i, createColorFilter(j, i), null);
    }

    /**
     * Converts the long color to an ARGB int in both branches, so only the mode mapping and the
     * filter class differ by SDK level.
     */
    private static ColorFilter createColorFilter(long color, int i) {
        ColorFilter colorFilter;
        if (Build.VERSION.SDK_INT >= 29) {
            BlendModeFilterApi.INSTANCE.getClass();
            BlendModeFilters.ensureAvailable();
            colorFilter = BlendModeFilters.create(ColorConversions.toArgb(color), BlendModeMapper.toBlendMode(i));
        } else {
            colorFilter = new PorterDuffColorFilter(ColorConversions.toArgb(color), BlendModeMapper.toPorterDuffMode(i));
        }
        return colorFilter;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlendModeColorFilter)) {
            return false;
        }
        BlendModeColorFilter blendModeColorFilter = (BlendModeColorFilter) other;
        ColorValue.Companion colorCompanion = ColorValue.COMPANION;
        // Compares the colors as unsigned longs, so every bit of the packed color counts toward
        // equality.
        if (!UnsignedLongs.equal(this.color, blendModeColorFilter.color)) {
            return false;
        }
        BlendModeValue.Companion blendModeCompanion = BlendModeValue.COMPANION;
        return this.blendMode == blendModeColorFilter.blendMode;
    }

    @Override
    public int hashCode() {
        ColorValue.Companion colorCompanion = ColorValue.COMPANION;
        UnsignedLongs.Companion unsignedCompanion = UnsignedLongs.COMPANION;
        // The hash is hashOfLong(color) * 31 + blendMode; for example a color hash of 2 and blend
        // mode 3 give 65.
        int result = LogUtil.hashOfLong(this.color) * 31;
        BlendModeValue.Companion blendModeCompanion = BlendModeValue.COMPANION;
        return result + this.blendMode;
    }

    @Override
    public String toString() {
        return LogUtil.join("BlendModeColorFilter(color=", ColorValue.describe(this.color), ", blendMode=", BlendModeValue.describe(this.blendMode), ")");
    }

    /**
     * The ConstructorMarker parameter only gives these public constructors distinct signatures;
     * both forward to the private ones.
     */
    public BlendModeColorFilter(long j, int i, ColorFilter colorFilter, ConstructorMarker constructorMarker) {
        this(j, i, colorFilter);
    }

    public BlendModeColorFilter(long j, int i, ConstructorMarker constructorMarker) {
        this(j, i);
    }

    private BlendModeColorFilter(long j, int i, ColorFilter colorFilter) {
        // The filter is handed to WrappedColorFilter before the fields are set, so the wrapped
        // filter always matches the color and mode it was built from.
        super(colorFilter);
        this.color = j;
        this.blendMode = i;
    }
}
