/*
 * Mutable snapshot opened inside a parent mutable snapshot. Construction registers it as active on
 * the parent, and apply or dispose deregisters it exactly once, guarded by notified. Applying
 * merges this snapshot's modified records into the parent rather than globally, under the snapshot
 * lock, then makes this snapshot's ids valid for the parent and hands its pinning handle and
 * pinned ids over to it. Apply fails when the parent is already applied or disposed.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class NestedMutableSnapshot extends MutableSnapshot {

    public final MutableSnapshot parent;

    /**
     * Set the first time the parent is told of deactivation, so a dispose after apply does not
     * deregister twice.
     */
    public boolean notified;

    public NestedMutableSnapshot(long id, SnapshotIdSet invalid, Function1 readObserver, Function1 writeObserver, MutableSnapshot parent) {
        super(id, invalid, readObserver, writeObserver);
        this.parent = parent;
        this.parent.nestedActivated();
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            super.dispose();
            if (!this.notified) {
                this.notified = true;
                this.parent.nestedDeactivated();
            }
        }
    }

    @Override
    public final ApplyResult apply() {
        MutableSnapshot mutableSnapshot = this.parent;
        // A closed parent cannot take changes, so the result is a failure naming this snapshot.
        if (!mutableSnapshot.applied && !mutableSnapshot.disposed) {
            StateRecord changes = this.modified;
            long id = this.snapshotId;
            // Merges are computed outside the lock against the parent's id and invalid set, and
            // only when something changed.
            HashMap merges = changes != null ? SnapshotKt.optimisticMerges(mutableSnapshot.getSnapshotId(), this, this.parent.getInvalid()) : null;
            synchronized (SnapshotKt.lock) {
                SnapshotKt.validateOpen(this);
                // With nothing modified the snapshot is just closed; no records move to the
                // parent.
                if (changes == null || changes.size == 0) {
                    closeLocked();
                    Unit unit = Unit.INSTANCE;
                } else {
                    ApplyResult result = applyLocked(this.parent.getSnapshotId(), changes, merges, this.parent.getInvalid());
                    // A conflict returns early, before applied is set or the parent is notified.
                    if (!Intrinsics.areEqual(result, ApplyResult.Success.INSTANCE)) {
                        return result;
                    }
                    StateRecord parentChanges = this.parent.getModified();
                    // A parent with no modified set takes this one over, and this snapshot drops
                    // its reference so the two do not share it.
                    if (parentChanges != null) {
                        parentChanges.addAll(changes);
                    } else {
                        this.parent.setModified(changes);
                        this.modified = null;
                    }
                }
                // The parent advances when its id is below this snapshot's id.
                if (Intrinsics.compare(this.parent.getSnapshotId(), id) < 0) {
                    this.parent.advance();
                }
                MutableSnapshot invalidTarget = this.parent;
                // This snapshot's id and all of its previous ids become valid for the parent.
                invalidTarget.setInvalid(invalidTarget.getInvalid().clear(id).andNot(this.previousIds));
                this.parent.recordPrevious(id);
                MutableSnapshot pinnedTarget = this.parent;
                // The handle is moved, not copied: this field becomes -1, so afterwards only the
                // parent holds it.
                int handle = this.pinningHandle;
                this.pinningHandle = -1;
                if (handle >= 0) {
                    // hand the pinning handle over to the parent
                    int[] pinned = pinnedTarget.previousPinnedSnapshots;
                    pinned.getClass();
                    int length = pinned.length;
                    int[] appended = Arrays.copyOf(pinned, length + 1);
                    appended[length] = handle;
                    pinnedTarget.previousPinnedSnapshots = appended;
                } else {
                    pinnedTarget.getClass();
                }
                this.parent.recordPreviousList(this.previousIds);
                MutableSnapshot receiver = this.parent;
                int[] ownPinned = this.previousPinnedSnapshots;
                receiver.getClass();
                // When the parent has no pinned ids it simply takes this array; otherwise the two
                // are concatenated, e.g. [3] and [5, 6] become [3, 5, 6].
                if (ownPinned.length != 0) {
                    int[] parentPinned = receiver.previousPinnedSnapshots;
                    if (parentPinned.length != 0) {
                        int length = parentPinned.length;
                        int length2 = ownPinned.length;
                        int[] combined = Arrays.copyOf(parentPinned, length + length2);
                        System.arraycopy(ownPinned, 0, combined, length, length2);
                        ownPinned = combined;
                    }
                    receiver.previousPinnedSnapshots = ownPinned;
                }
                Unit unit = Unit.INSTANCE;
            }
            this.applied = true;
            if (!this.notified) {
                this.notified = true;
                this.parent.nestedDeactivated();
            }
            return ApplyResult.Success.INSTANCE;
        }
        return new ApplyResult.Failure(this);
    }
}
