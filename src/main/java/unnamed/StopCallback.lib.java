/*
 * Stops playback for a MediaListener: if its session has a player, the client's stop handler, when
 * set, is told to stop.
 */
package unnamed;

public final class StopCallback implements ValueConsumer {
    public static final StopCallback INSTANCE = new StopCallback();

    private StopCallback() {
    }

    @Override // unnamed.ValueConsumer
    public final void accept(Object obj) {
        RemotePlayer player = ((MediaListener) obj).session.player;
        if (player != null) {
            RemoteClient remote = player.client;
            StopHandler callback = null;
            // The handler is read under the client's lock, but stop is called after leaving it.
            synchronized (remote.lock) {
                if (remote.callback != null) {
                    callback = remote.callback;
                }
            }
            if (callback != null) {
                callback.stop();
            }
        }
    }
}
