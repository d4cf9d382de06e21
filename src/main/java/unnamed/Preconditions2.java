/*
 * Throws IllegalArgumentException, IllegalStateException or IndexOutOfBoundsException with the
 * given message; no method returns normally. The Void-typed variants declare a result they never
 * produce.
 */
package unnamed;

public abstract class Preconditions2 {

    public static final void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final Void illegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static final void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static final Void illegalState(String str) {
        throw new IllegalStateException(str);
    }

    public static final void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }
}
