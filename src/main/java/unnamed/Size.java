/*
 * Immutable holder of one long that packs two float bit patterns, a high half and a low half.
 * Static helpers work on the raw long, and equality and hashing use that long directly.
 */
package unnamed;

public final class Size {
    public final long packedValue;

    public static final Companion Companion = new Companion(null);
    /**
     * Matched by exact equality; d treats it as empty, and e prints it as Size.Unspecified.
     */
    public static final long Unspecified;

    static {
        Unspecified = 9205357640488583168L;
    }

    private Size(long packed) {
        this.packedValue = packed;
    }

    public static final Size a(long packed) {
        return new Size(packed);
    }

    public static final boolean b(long packed, long other) {
        return packed == other;
    }

    /**
     * Clears each half's sign bit before comparing, so halves of 3.0 and -2.0 give 2.0.
     */
    public static final float c(long packed) {
        return Math.min(Float.intBitsToFloat((int) (packed >> 32 & 0x7fffffffL)),
                Float.intBitsToFloat((int) (packed & 0x7fffffffL)));
    }

    /**
     * True for Unspecified, or when either half is at or below zero; a NaN half compares false.
     */
    public static final boolean d(long packed) {
        return packed == Unspecified || (Float.intBitsToFloat((int) (packed >> 32)) <= 0.0f)
                | (Float.intBitsToFloat((int) (packed & 0xffffffffL)) <= 0.0f);
    }

    public static String e(long packed) {
        if (packed == Unspecified) {
            return "Size.Unspecified";
        }
        return "Size(" + co9.J(Float.intBitsToFloat((int) (packed >> 32))) + ", "
                + co9.J(Float.intBitsToFloat((int) (packed & 0xffffffffL))) + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Size) && this.packedValue == ((Size) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        long packed = this.packedValue;
        // Gives the same result as Long.hashCode of the packed value.
        return (int) ((packed >>> 32) ^ packed);
    }

    @Override
    public final String toString() {
        return e(this.packedValue);
    }

    public static final class Companion {
        public Companion(e51 defaultMarker) {
            this();
        }

        private Companion() {
        }
    }
}
