/*
 * Registers an a3g callback on the g3g stream when constructed, delivering its events through a
 * Handler from jcc.p; unregister undoes both.
 */
package unnamed;

import android.os.Handler;

import j$.util.Objects;

import java.util.concurrent.Executor;

public final class StreamEventRegistration {
    public final g3g stream;
    public final Handler handler;
    public final a3g callback;

    public final void unregister() {
        this.stream.a.unregisterStreamEventCallback(this.callback);
        // Clearing the handler after unregistering drops any events already posted but not yet
        // run.
        this.handler.removeCallbacksAndMessages(null);
    }

    public StreamEventRegistration(g3g stream, byte[] bytes) {
        Objects.requireNonNull(stream);
        this.stream = stream;
        this.handler = jcc.p();
        this.callback = new a3g(this);
        final Handler handler = this.handler;
        final Executor executor = (runnable) -> handler.post(runnable);
        stream.a.registerStreamEventCallback(executor, this.callback);
    }
}
