/*
 * Callable that writes a snapshot request to a source's URI through the client's service and
 * always returns null. A failure during the write is logged as a warning naming the source, and
 * the flags may then be stale.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.logging.Level;

public final class SnapshotFlagUpdater implements Callable {
    public final SnapshotSource source;
    public final SnapshotRequest request;

    public SnapshotFlagUpdater(SnapshotSource source, SnapshotRequest request) {
        this.source = source;
        this.request = request;
    }

    @Override
    public final Object call() {
        SnapshotRequest request = this.request;
        SnapshotSource source = this.source;
        SnapshotClient client = source.client;
        // A fresh callback is attached as the call's only callback.
        SnapshotCallback callback = new SnapshotCallback();
        try {
            SnapshotService service = (SnapshotService) client.serviceSupplier.get();
            Uri uri = source.uri;
            SnapshotCall call = SnapshotCall.of(request);
            call.callbacks = new SnapshotCallback[]{callback};
            // The write's result is discarded. Only a thrown exception counts as failure.
            Void result = (Void) service.write(uri, call);
        } catch (IOException | RuntimeException e) {
            CommonUtils.logAsync(
                    Level.WARNING,
                    client.logger(),
                    e,
                    "Failed to update snapshot for %s flags may be stale.",
                    source.name);
        }
        return null;
    }
}
