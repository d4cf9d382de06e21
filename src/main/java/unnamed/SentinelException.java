/*
 * Checked exception with only a private constructor; the static block creates and discards one
 * instance when the class initializes.
 */
package unnamed;

public final class SentinelException extends Exception {
    static {
        new SentinelException();
    }

    private SentinelException() {}
}
