/*
 * Creates a PositiveCache from the config and a new KeyFactory, then binds it to a key source
 * built from the context. When that source differs from the cache's current one, its entries and
 * lookups are both cleared.
 */
package unnamed;

import android.content.Context;

public final class CacheSetup {

    public CacheSetup(Context context, CacheConfig config) {
        ContextKeySource cacheKeyBytes = new ContextKeySource(context);
        KeyFactory cacheKeyFactory = new KeyFactory();
        PositiveCache positiveCache = new PositiveCache(config, cacheKeyFactory);
        if (cacheKeyBytes != positiveCache.keySource) {
            positiveCache.keySource = cacheKeyBytes;
            positiveCache.entries.clear();
            positiveCache.lookups.clear();
        }
    }
}
