/*
 * Sets ZERO to 0, then builds a DefaultsHolder whose reference is discarded.
 */
package unnamed;

public abstract class Defaults2 {
    public static final int ZERO;

    static {
        ZERO = 0;
        new DefaultsHolder(null);
    }
}
