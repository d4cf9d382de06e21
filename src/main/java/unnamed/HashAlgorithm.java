/*
 * Defines three fixed hash algorithm constants, each holding a name that toString returns, and the
 * private constructor keeps the set limited to these instances.
 */
package unnamed;

public final class HashAlgorithm {
    public static final HashAlgorithm SHA256;
    public static final HashAlgorithm SHA384;
    public static final HashAlgorithm SHA512;
    public final String mHashAlgorithm;

    private HashAlgorithm(final String mHashAlgorithm) {
        this.mHashAlgorithm = mHashAlgorithm;
    }

    @Override
    public final String toString() {
        return this.mHashAlgorithm;
    }

    static {
        SHA256 = new HashAlgorithm("SHA256");
        SHA384 = new HashAlgorithm("SHA384");
        SHA512 = new HashAlgorithm("SHA512");
    }
}
