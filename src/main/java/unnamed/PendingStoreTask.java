/*
 * A Runnable that first flushes the owner's store and then puts the asset under the key, in that
 * order.
 */
package unnamed;

import j$.util.Objects;

 public final class PendingStoreTask implements Runnable {

    public PendingStoreTask(StoreService owner, StoreEntry asset, String key) {
        super();
        this.asset = asset;
        this.key = key;
        // A null owner fails at construction rather than when the task runs; asset and key are not
        // checked.
        this.owner = (StoreService)Objects.requireNonNull(owner);
    }

    @Override
    public void run() {
        StoreService service = this.owner;
        service.store.flush();
        service = this.owner;
        service.store.put(this.key, this.asset);
    }

    public final StoreEntry asset;
    public final String key;
    public final StoreService owner;
}
