/*
 * Holds one int constant, DEFAULT_VALUE, assigned 0 in the static initializer.
 */
package unnamed;

public final class IntConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new IntConstants();
    }

    private IntConstants() {}
}
