/*
 * Keeps a shared h2a snapshot of the latest vl8 event and pushes it, serialized to JSON, to a web
 * view on the given executor. O refreshes the snapshot and, when pendingUpdate is set, forwards it
 * straight away through notifyActiveView.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveViewTracker implements wl8 {
    public final Executor executor;
    public final e2a serializer;
    public final vf0 clock;
    public zq9 webView;
    public boolean pendingUpdate;
    public boolean suppressed;
    public final h2a state;

    @Override
    public final void O(vl8 event) {
        // While suppressed is set, the snapshot is marked inactive whatever the event reports.
        this.state.a = this.suppressed ? false : event.j;
        ((d51) this.clock).getClass();
        this.state.c = SystemClock.elapsedRealtime();
        this.state.e = event;
        if (this.pendingUpdate) {
            this.notifyActiveView();
        }

    }

    public ActiveViewTracker(Executor executor, e2a serializer, vf0 clock) {
        this.pendingUpdate = false;
        this.suppressed = false;
        this.state = new h2a();
        this.executor = executor;
        this.serializer = serializer;
        this.clock = clock;
    }

    public final void notifyActiveView() {
        try {
            JSONObject payload = this.serializer.a(this.state);
            // With no web view attached the serialized payload is dropped; the snapshot stays in
            // state for the next call.
            if (this.webView != null) {
                this.executor.execute(new c3a(this, payload));
            }
        } catch (JSONException e) {
            com.google.android.gms.ads.internal.util.zze.zzb("Failed to call video active view js", e);
        }
    }
}
