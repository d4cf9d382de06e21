/*
 * Describes an AES-GCM key setup by its key size in bytes and a variant, with the IV and tag sizes
 * reported as fixed at 12 and 16 bytes. Equality and hashing use only the key size and variant, so
 * instances built with different IV, tag or marker arguments still compare equal and hash alike.
 */
package unnamed;

import j$.util.Objects;

public final class AesGcmParameters extends KeyParameters {
    public final int keySizeBytes;
    public final AesGcmVariant variant;

    public AesGcmParameters(int keySizeBytes, int ivSize, int tagSize, AesGcmVariant variant, byte[] marker) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    @Override
    public final boolean requiresId() {
        // Every variant other than NO_ID needs a key id.
        return this.variant != AesGcmVariant.NO_ID;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AesGcmParameters)) {
            return false;
        }
        AesGcmParameters aesGcmParameters = (AesGcmParameters) obj;
        return aesGcmParameters.keySizeBytes == this.keySizeBytes && aesGcmParameters.variant == this.variant;
    }

    @Override
    public final int hashCode() {
        Integer num = this.keySizeBytes;
        return Objects.hash(AesGcmParameters.class, num, 12, 16, this.variant);
    }

    @Override
    public final String toString() {
        String strValueOf = String.valueOf(this.variant);
        int length = strValueOf.length();
        int iLength = String.valueOf(12).length();
        int iLength2 = String.valueOf(16).length();
        int i = this.keySizeBytes;
        int iLength3 = String.valueOf(i).length();
        // Pre-sizes the builder from the text lengths of the variant, both constants and the key
        // size, plus fixed amounts for the literal pieces.
        StringBuilder sb = new StringBuilder(SizeMath.sum(TextAppender.sum(length, 30, iLength, 10, iLength2), 15, iLength3, 10));
        sb.append("AesGcm Parameters (variant: ");
        sb.append(strValueOf);
        sb.append(", 12-byte IV, 16-byte tag, and ");
        sb.append(i);
        sb.append("-byte key)");
        return sb.toString();
    }
}
