/*
 * Supplies a random token by Base64-encoding 12 random bytes, which yields 16 characters.
 */
package unnamed;

import android.util.Base64;

public final class RandomTokenGenerator implements ValueSupplier {
    public static final RandomTokenGenerator INSTANCE = new RandomTokenGenerator();

    private RandomTokenGenerator() {
    }

    @Override // unnamed.ValueSupplier
    public final Object generateToken() {
        byte[] random = new byte[12];
        RandomSource.GENERATOR.nextBytes(random);
        // Flags 10 combine URL_SAFE and NO_WRAP, so the token uses - and _ and has no line break.
        return Base64.encodeToString(random, 10);
    }
}
