/*
 * An OperationResult subtype that keeps the Throwable behind a failed operation.
 */
package unnamed;

public final class FailureResult extends OperationResult {
    public final Throwable cause;

    public FailureResult(Throwable cause, int i) {
        super(i, null);
        this.cause = cause;
    }
}
