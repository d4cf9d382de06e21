/*
 * Checked exception that carries another throwable as its cause.
 */
package unnamed;

public final class WrappedException extends Exception {
    public WrappedException(final Throwable t) {
        super(t);
    }
}
