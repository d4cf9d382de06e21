/*
 * Provides a single shared acceptor that accepts only the ints 0 and 1.
 */
package unnamed;

public final class ZeroOrOneChecker implements IntAcceptor {
    public static final ZeroOrOneChecker INSTANCE = new ZeroOrOneChecker();

    private ZeroOrOneChecker() {
    }

    @Override
    public final boolean accepts(int value) {
        // Negative values and values above 1 are rejected.
        return value == 0 || value == 1;
    }
}
