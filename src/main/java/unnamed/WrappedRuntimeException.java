/*
 * Runtime exception that carries an ErrorStatus, taking its message from ErrorStatus.describe and
 * its cause from the status. Capturing the stack trace can be switched off per instance.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {

    public final ErrorStatus error;

    public WrappedRuntimeException(ErrorStatus error, ErrorMetadata sourceProvider, boolean writableStackTrace) {
        // Throwable's constructor calls fillInStackTrace while writableStackTrace is still false,
        // so nothing is captured there. The explicit call after the assignment captures the trace
        // only when it is enabled.
        super(ErrorStatus.describe(error), error.cause);
        this.error = error;
        this.writableStackTrace = writableStackTrace;
        this.fillInStackTrace();
    }

    public WrappedRuntimeException(ErrorStatus error, ErrorMetadata sourceProvider) {
        this(error, sourceProvider, true);
    }

    public WrappedRuntimeException(ErrorStatus error) {
        // Defaults to no metadata and a captured stack trace.
        this(error, null);
    }

    public final boolean writableStackTrace;

    @Override
    public final synchronized Throwable fillInStackTrace() {
        return writableStackTrace ? super.fillInStackTrace() : this;
    }
}
