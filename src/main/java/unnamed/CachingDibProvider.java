/*
 * Returns one AdapterEntry per adapter name, creating it through the factory on the first request
 * and reusing the cached entry afterwards. Lookup and creation run under the instance lock, so
 * concurrent callers asking for the same name receive the same entry.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class CachingDibProvider implements AdapterSource {
    public final AdapterFactory factory;
    public final HashMap cache = new HashMap();

    public CachingDibProvider(AdapterFactory factory) {
        this.factory = factory;
    }

    @Override
    public final AdapterEntry getAdapter(String name, JSONObject json) throws AdapterCreationException {
        AdapterEntry entry;
        synchronized (this) {
            HashMap hashMap = this.cache;
            entry = (AdapterEntry) hashMap.get(name);
            if (entry == null) {
                // If create throws, nothing is cached and a later call retries; json is only used
                // for this first creation.
                AdapterInstance adapter = this.factory.create(name, json);
                entry = new AdapterEntry(adapter, new AdapterCallbacks(), name);
                hashMap.put(name, entry);
            }
        }
        return entry;
    }

}
