/*
 * Exposes one shared DefaultEntry, created once when the class initializes.
 */
package unnamed;

public abstract class DefaultHolder {
    public static final DefaultEntry defaultInstance = new DefaultEntry();
}
