/*
 * Watches an AudioTrack's output routing. The constructor registers a forwarder with a main-thread
 * Handler. dispatchRouting posts a RouteChangeTask for each change that has a routed device.
 * release unregisters the forwarder and clears it.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.AudioTrack;
import android.os.Handler;

public final class RoutingMonitor {
    public final AudioTrack track;
    public final RoutingCallback callback;
    public final Handler handler;
    public RoutingChangeForwarder listener;

    public final void dispatchRouting(AudioRouting routing) {
        AudioDeviceInfo device = routing.getRoutedDevice();
        // Routing updates with no routed device are dropped.
        if (device != null) {
            RouteChangeTask task = new RouteChangeTask(this, device);
            this.handler.post(task);
        }
    }

    public final void release() {
        RoutingChangeForwarder forwarder = this.listener;
        // A second release finds listener null, and this call throws.
        forwarder.getClass();
        this.track.removeOnRoutingChangedListener(forwarder);
        this.listener = null;
    }

    public RoutingMonitor(AudioTrack track, RoutingCallback callback, byte[] bytes) {
        this.track = track;
        this.callback = callback;
        this.handler = HandlerFactory.createMainHandler();
        RoutingChangeForwarder forwarder = new RoutingChangeForwarder(this);
        // Routing callbacks are delivered on the handler's thread.
        track.addOnRoutingChangedListener(forwarder, this.handler);
        this.listener = forwarder;
    }
}
