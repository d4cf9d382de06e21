/*
 * Static helpers that always throw: the argument helpers throw IllegalArgumentException and the
 * state helpers IllegalStateException, each with the given message.
 */
package unnamed;

public abstract class Preconditions {

    /**
     * The Void return type lets callers use the call in expression position; it never returns.
     */
    public static final Void failArgumentAsVoid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final Void failStateAsVoid(String message) {
        throw new IllegalStateException(message);
    }

    public static final void failState(String message) {
        throw new IllegalStateException(message);
    }
}
