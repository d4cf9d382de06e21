/*
 * Counts ad clicks per ad unit: each onAdClicked call adds one to the count stored under the
 * unit's id in the registry's shared map, starting at 1 when no count exists yet.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

public final class AdClickCounter implements com.google.android.gms.ads.internal.client.zza  {
    public final ClickRegistry registry;

    public final AdUnitConfig adUnit;

    public AdClickCounter(ClickRegistry registry, AdUnitConfig adUnit) {
        this.registry = registry;
        this.adUnit = adUnit;
    }

    @Override
    public final void onAdClicked() {
        AdUnitConfig unit = this.adUnit;
        ClickRegistry counter = this.registry;
        String key = unit.id;
        // The lock makes the read and the write one step, so two simultaneous clicks cannot both
        // read the same count and lose one increment.
        synchronized (counter.lock) {
            ConcurrentHashMap concurrentHashMap = counter.clickCounts;
            Integer clickCount = ((Integer) concurrentHashMap.get(key));
            concurrentHashMap.put(key, clickCount == null ? Integer.valueOf(1) : Integer.valueOf(clickCount + 1));
        }
    }

}
