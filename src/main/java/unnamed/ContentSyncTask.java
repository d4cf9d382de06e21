/*
 * When run, synchronizes briefly on the sync request and then dispatches a SyncEvent carrying that
 * request, with code 1020, through the owner's service dispatcher in a context built from the
 * dispatcher's current state.
 */
package unnamed;

public final class ContentSyncTask implements Runnable {

    public final SyncController owner;

    public final SyncRequest lock;

    public ContentSyncTask(SyncController syncController, SyncRequest syncRequest) {
        this.owner = syncController;
        this.lock = syncRequest;
    }

    @Override
    public final void run() {
        SyncController task = this.owner;
        SyncRequest lock = this.lock;
        synchronized (lock) {
        }
        String tag = SyncConstants.TAG;
        // Requires the owner's service to be a ServiceHolder; anything else throws
        // ClassCastException.
        EventDispatcher core = ((ServiceHolder) task.service).runtime.dispatcher;
        ExecutionContext ctx = core.createContext(core.state.current);
        core.dispatch(ctx, 1020, new SyncEvent(ctx, lock));
    }
}
