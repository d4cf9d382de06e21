/*
 * Wraps a byte so that ordering and text treat it as an unsigned value from 0 to 255, while
 * equality and hashing use the raw byte.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A simple wrapper for an unsigned byte value.
 */
public final class UnsignedByte implements Comparable {
    public final byte value;

    public static final Companion Companion = new Companion(null);

    private UnsignedByte(byte b) {
        this.value = b;
    }

    public static final UnsignedByte of(byte b) {
        return new UnsignedByte(b);
    }

    @Override
    public final int compareTo(Object o) {
        // Masking with 0xFF lifts negative bytes above positive ones. For example, (byte) 0x80
        // becomes 128 and sorts after 0x7F, which is 127.
        return Intrinsics.compare(this.value & 0xFF, ((UnsignedByte) o).value & 0xFF);
    }

    public boolean equals(Object obj) {
        if (obj instanceof UnsignedByte) {
            return this.value == ((UnsignedByte) obj).value;
        }
        return false;
    }

    public int hashCode() {
        // Returns the signed byte. Equal values still hash the same, which keeps hashCode
        // consistent with equals.
        return this.value;
    }

    public String toString() {
        // Masked in the same way as compareTo, so (byte) -1 prints as 255.
        return String.valueOf(this.value & 0xFF);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
