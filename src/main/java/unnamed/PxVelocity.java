/*
 * Stores a 2D velocity in pixels per second as a single long. The raw IEEE bits of x fill the high
 * 32 bits and those of y fill the low 32 bits. The static helpers unpack, add, subtract and
 * rebuild these longs component by component without allocating anything. Instances only wrap the
 * long for equality, hashing and printing.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PxVelocity {
    public static final Companion COMPANION = new Companion(null);

    /**
     * The packed x and y bits described above.
     */
    public final long packed;

    private PxVelocity(long packed) {
        this.packed = packed;
    }

    public static final PxVelocity of(long packed) {
        return new PxVelocity(packed);
    }

    /**
     * Each set bit of passMask takes that component from other instead of the argument: bit 1 for
     * x, bit 2 for y. For example, copyWith(3f, 4f, other, 1) keeps other's x and uses 4 for y.
     */
    public static long copyWith(float x, float y, long other, int passMask) {
        float xPx = (passMask & 1) != 0 ? getXPx(other) : x;
        float yPx = (passMask & 2) != 0 ? getYPx(other) : y;
        long xBits = Float.floatToRawIntBits(xPx);
        // The mask stops y's sign from spreading into the x half. For y = -1f, the bits 0xBF800000
        // would otherwise widen to 0xFFFFFFFFBF800000.
        return (xBits << 32) | (Float.floatToRawIntBits(yPx) & 0xffffffffL);
    }

    public static final float getXPx(long packed) {
        // The shift by 32 followed by the int cast keeps exactly the high 32 bits.
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static final float getYPx(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    /**
     * Subtracts x from x and y from y as floats, then repacks the results the same way copyWith
     * does.
     */
    public static final long minus(long v1, long v2) {
        float x1 = Float.intBitsToFloat((int) (v1 >> 32));
        float x2 = Float.intBitsToFloat((int) (v2 >> 32));
        float y1 = Float.intBitsToFloat((int) (v1 & 0xffffffffL));
        float y2 = Float.intBitsToFloat((int) (v2 & 0xffffffffL));
        long xBits = Float.floatToRawIntBits(x1 - x2);
        return (xBits << 32) | (Float.floatToRawIntBits(y1 - y2) & 0xffffffffL);
    }

    public static final long plus(long v1, long v2) {
        float x1 = Float.intBitsToFloat((int) (v1 >> 32));
        float x2 = Float.intBitsToFloat((int) (v2 >> 32));
        float y1 = Float.intBitsToFloat((int) (v1 & 0xffffffffL));
        float y2 = Float.intBitsToFloat((int) (v2 & 0xffffffffL));
        long xBits = Float.floatToRawIntBits(x1 + x2);
        return (xBits << 32) | (Float.floatToRawIntBits(y1 + y2) & 0xffffffffL);
    }

    public static String format(long packed) {
        return "(" + getXPx(packed) + ", " + getYPx(packed) + ") px/sec";
    }

    @Override
    public final boolean equals(Object other) {
        // Equality compares raw bits, so 0.0 and -0.0 are unequal, while two NaNs with identical
        // bits are equal.
        return this == other
                || (other instanceof PxVelocity && this.packed == ((PxVelocity) other).packed);
    }

    @Override
    public final int hashCode() {
        long v = this.packed;
        // Folds the high half into the low half, the same formula Long.hashCode uses.
        return (int) (v ^ (v >>> 32));
    }

    @Override
    public final String toString() {
        return format(this.packed);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
