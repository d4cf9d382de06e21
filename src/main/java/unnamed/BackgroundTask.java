/*
 * Holds a key, a k79 store and an executor, plus a2a and c2a helpers that each keep a reference
 * back to this object.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class BackgroundTask {
    public final a2a handler;
    public final String key;
    public final k79 store;
    public final c2a callbackHolder;
    public i2a listener;
    public final Executor executor;

    public BackgroundTask(String key, k79 store, Executor executor) {
        // The helpers are built before the fields below are assigned, so their constructors see
        // key, store and executor still null.
        this.handler = new a2a(this);
        this.callbackHolder = new c2a(this);
        this.key = key;
        this.store = store;
        this.executor = executor;
    }
}
