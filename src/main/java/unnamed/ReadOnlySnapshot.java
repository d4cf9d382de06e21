/*
 * Snapshot that can only be read: recordWrite throws, and its own beginApply and endApply are
 * refused. Read observers can be layered by creating further read-only snapshots over the same
 * parent. Each instance calls parent.beginApply() on construction and parent.endApply() in
 * dispose. Every instance, including those from withReadObserver, must therefore be disposed to
 * keep those calls paired.
 */
package unnamed;

public final class ReadOnlySnapshot extends Snapshot {
    public final Function1 readObserver;
    public final Snapshot parent;

    public ReadOnlySnapshot(final long lowestPinnedHandle, final SnapshotIdSet invalid, final Function1 readObserver, final Snapshot parent) {
        super(lowestPinnedHandle, invalid, null);
        this.readObserver = readObserver;
        this.parent = parent;
        parent.beginApply();
    }

    @Override
    public final boolean isReadOnly() {
        return true;
    }

    @Override
    public final Function1 getApplyObserver() {
        return null;
    }

    @Override
    public final void dispose() {
        // The disposed check keeps a second dispose from calling parent.endApply again.
        if (!disposed) {
            final long lowestPinnedHandle = snapshotId;
            final Snapshot parent = this.parent;
            // abandon() runs only when this snapshot's id differs from the parent's id.
            if (lowestPinnedHandle != parent.getId()) {
                abandon();
            }
            parent.endApply();
            super.dispose();
        }
    }

    @Override
    public final void beginApply() {
        CommonUtils.unsupported();
        throw null;
    }

    @Override
    public final void endApply() {
        CommonUtils.unsupported();
        throw null;
    }

    @Override
    public final void notifyWrites() {
    }

    @Override
    public final Snapshot withReadObserver(final Function1 readObserver) {
        // Keeps the same id, invalid set and parent and merges the new observer with the current
        // one; the new instance starts its own beginApply on the parent.
        return new ReadOnlySnapshot(snapshotId, invalid, SnapshotKt.mergedReadObserver(readObserver, this.readObserver, true), parent);
    }

    @Override
    public final Function1 getReadObserver() {
        return readObserver;
    }

    @Override
    public final void recordWrite(final StateObject state) {
        final ReadOnlyMarker marker = SnapshotKt.marker;
        throw new IllegalStateException("Cannot modify a state object in a read-only snapshot");
    }
}
