/*
 * A routing change is dropped when the owner has no listener. Otherwise the owner's dispatch runs
 * on a background executor rather than on the thread that delivered the change.
 */
package unnamed;

import android.media.AudioRouting;

import java.util.concurrent.Executor;

/**
 * A {@link AudioRouting.OnRoutingChangedListener} that forwards the changed routing to {@link
 * RoutingMonitor}.
 */
public final class RoutingChangeForwarder implements AudioRouting.OnRoutingChangedListener {
    public final RoutingMonitor owner;

    public RoutingChangeForwarder(RoutingMonitor owner) {
        this.owner = owner;
    }

    public final void onRoutingChanged(AudioRouting routing) {
        RoutingMonitor owner = this.owner;
        if (owner.listener == null) {
            return;
        }
        Executor executor = Threads.backgroundExecutor();
        executor.execute(() -> owner.dispatchRouting(routing));
    }
}
