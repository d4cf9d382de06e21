/*
 * Unchecked exception with the four standard constructors, each of which passes its message and/or
 * cause straight to RuntimeException.
 */
package unnamed;

public class ExecutionRuntimeException extends RuntimeException {

	public ExecutionRuntimeException() {
		super();
	}

	public ExecutionRuntimeException(String message) {
		super(message);
	}

	public ExecutionRuntimeException(Throwable cause) {
		super(cause);
	}

	public ExecutionRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
