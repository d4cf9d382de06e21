/*
 * Unchecked exception offering the four usual RuntimeException constructors: none, a message, a
 * message with a cause, or a cause alone.
 */
package unnamed;

public final class UncheckedException extends RuntimeException {
    public UncheckedException() {
        super();
    }

    public UncheckedException(final String message) {
        super(message);
    }

    public UncheckedException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public UncheckedException(final Throwable cause) {
        super(cause);
    }
}
