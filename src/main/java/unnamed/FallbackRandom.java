/*
 * RandomWrapper over RandomSources.defaultSource(); the private constructor always throws
 * NullPointerException.
 */
package unnamed;

public final class FallbackRandom extends RandomWrapper {
    private FallbackRandom() {
        super(null);
        throw null;
    }

    public FallbackRandom(byte[] seed) {
        super(RandomSources.defaultSource());
    }
}
