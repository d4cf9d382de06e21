/*
 * Creates four Limit objects when the class initializes; only two are kept, in public fields.
 */
package unnamed;

public abstract class CacheLimits {
    public static final Limit defaultLimit = new Limit(1000);
    public static final Limit largeLimit;

    static {
        new Limit(1007);
        largeLimit = new Limit(1008);
        new Limit(1002);
    }
}
