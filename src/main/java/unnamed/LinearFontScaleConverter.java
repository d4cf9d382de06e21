/*
 * Converts sizes by a fixed font scale factor: scale multiplies and unscale divides, so values
 * round-trip. For example, 10 at factor 1.5 scales to 15, and 15 unscales back to 10.
 */
package unnamed;

public final class LinearFontScaleConverter implements ScaleConverter {
    public final float fontScale;

    public LinearFontScaleConverter(float f) {
        this.fontScale = f;
    }

    @Override
    public final float unscale(float f) {
        // A factor of 0 yields Infinity or NaN.
        return f / this.fontScale;
    }

    @Override
    public final float scale(float f) {
        return f * this.fontScale;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinearFontScaleConverter)) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with floatToIntBits in hashCode.
        return Float.compare(this.fontScale, ((LinearFontScaleConverter) obj).fontScale) == 0;
    }

    public final int hashCode() {
        return Float.floatToIntBits(this.fontScale);
    }

    public final String toString() {
        return Interpolator.concat("LinearFontScaleConverter(fontScale=", this.fontScale, ")");
    }
}
