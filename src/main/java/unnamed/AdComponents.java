/*
 * Holds two listener registries, created with the object, and five store references left null
 * until something assigns them.
 */
package unnamed;

public final class AdComponents {
    public final ListenerRegistry listeners = new ListenerRegistry();
    public final ListenerRegistry pendingListeners = new ListenerRegistry();
    public PrimaryStore primaryStore;
    public SecondaryStore secondaryStore;
    public CacheStore cacheStore;
    public FallbackStore fallbackStore;
    public NetworkStore networkStore;
}
