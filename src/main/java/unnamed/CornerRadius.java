package unnamed;

/**
 * CornerRadius menentukan jari-jari sudut dalam Float px yang dikemas dalam variabel Long.
 * [x] tertulis di 32 lebih besar dan [y] terletak di 32 bit lebih rendah.
 */
public final class CornerRadius {

    public final long packedValue;

    public static final Companion Companion = new Companion(null);

    /**
     * CornerRadius menentukan jari-jari sudut dalam Float piksel yang dikemas dalam variabel Long.
     * [x] tertulis di 32 lebih besar dan [y] terletak di 32 bit lebih rendah.
     */
    private CornerRadius(long packedValue) {
        this.packedValue = packedValue;
    }

    /**
     * This compares raw bits, so 0.0 and -0.0 differ and identical NaN bits are equal.
     */
    public static final boolean areEqual(long value, long other) {
        return value == other;
    }

    public static String describeRadius(long packed) {
        // The shift followed by the int cast keeps the high 32 bits, which hold the bits of x.
        int xBits = (int) (packed >> 32);
        float x = Float.intBitsToFloat(xBits);
        // The mask keeps the low 32 bits, which hold the bits of y.
        int yBits = (int) (packed & 4294967295L);
        // Equal radii print as circular. NaN never equals itself, so NaN radii print as
        // elliptical.
        if (x == Float.intBitsToFloat(yBits)) {
            return Texts.join3("CornerRadius.circular(", FloatFormat.toDecimalString(Float.intBitsToFloat(xBits)), ")");
        }
        return Texts.join5("CornerRadius.elliptical(", FloatFormat.toDecimalString(Float.intBitsToFloat(xBits)), ", ",
                FloatFormat.toDecimalString(Float.intBitsToFloat(yBits)), ")");
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CornerRadius) {
            return this.packedValue == ((CornerRadius) obj).packedValue;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long packed = this.packedValue;
        // This folds the high half into the low half, the same as Long.hashCode.
        return (int) (packed ^ (packed >>> 32));
    }

    @Override
    public String toString() {
        return describeRadius(this.packedValue);
    }

	public static final class Companion {
        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }
}
