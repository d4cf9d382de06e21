/*
 * Singleton holding one shared WeakHashMap, whose entries drop once their keys are otherwise
 * unreachable.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakCache {
    public static final WeakCache INSTANCE = new WeakCache();
    public static final WeakHashMap cache = new WeakHashMap();

    private WeakCache() {
    }
}
