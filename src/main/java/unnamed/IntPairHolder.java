/*
 * Holds two ints fixed at construction; the source is only checked for null and is not stored.
 */
package unnamed;

import j$.util.Objects;

public final class IntPairHolder {

    public final int width;

    public final int height;

    public IntPairHolder(PairSource source, int i, int i2) {
        Objects.requireNonNull(source);
        this.width = i;
        this.height = i2;
    }
}
