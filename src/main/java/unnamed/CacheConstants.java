/*
 * Creates one shared CacheHolder from a CacheConfig of 18 when the class loads.
 */
package unnamed;

public abstract class CacheConstants {
    public static final CacheHolder DEFAULT_CACHE;

    static {
        CacheConfig config = new CacheConfig(18);
        DEFAULT_CACHE = new CacheHolder(config);
    }
}
