/*
 * Sets a static zero constant and creates ConstantsHolder during class initialization.
 */
package unnamed;

public abstract class AdConstants {
    public static final int zeroValue;

    static {
        zeroValue = 0;
        new ConstantsHolder();
    }
}
