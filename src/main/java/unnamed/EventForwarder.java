/*
 * Adapts an EventSink to the EventListenerStub callback, passing all four arguments of each event
 * through unchanged.
 */
package unnamed;

import android.os.Bundle;

public final class EventForwarder extends EventListenerStub {

    public final EventSink delegate;

    public EventForwarder(EventSink eventSink) {
        this.delegate = eventSink;
    }

    @Override
    public final void onEvent(long j, Bundle bundle, String str, String str2) {
        this.delegate.handle(j, bundle, str, str2);
    }

    @Override
    public final int getIdentityHash() {
        // Reports the delegate's identity hash rather than this wrapper's, so two forwarders
        // around one sink give the same value.
        return System.identityHashCode(this.delegate);
    }
}
