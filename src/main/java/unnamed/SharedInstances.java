/*
 * Creates the primary and secondary shared instances and an EagerInitializer when the class first
 * initializes.
 */
package unnamed;

public abstract class SharedInstances
{
    public static final PrimaryInstance primary = new PrimaryInstance();

    public static final SecondaryInstance secondary = new SecondaryInstance();

    static {
        new EagerInitializer();
    }
}
