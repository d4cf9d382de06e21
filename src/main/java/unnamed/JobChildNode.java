/*
 * Detaches a child node from its parent job with lock-free compare-and-swap, either on the job's
 * state or on the links of its node list. attachChild rereads the parent state in a loop. If that
 * state is this very node, it swaps in the shared empty active state. If the state is a list with
 * a handler, it removes this node by replacing its next link with a removal marker; any other
 * state needs no work. job must be set before any method that reads it.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class JobChildNode extends LinkedNode implements Disposable2, Source {
    public Job job;

    @Override
    public final void attachChild() {
        Job parent = getJob();
        while (true) {
            Object state = parent.getState();
            // A state that is not a node is either a list that may hold this node or a state with
            // nothing to unlink.
            if (!(state instanceof JobChildNode)) {
                if (state instanceof Source && ((Source) state).getHandler() != null) {
                    // Unlink this node from the parent's node list
                    while (true) {
                        Object next = getNext();
                        // If next is already a marker, this node has been removed, so there is
                        // nothing left to do.
                        if (next instanceof RemovedMarker) {
                            return;
                        }
                        // A node whose next points back at itself is treated as not linked into
                        // any list, so the method returns.
                        if (next == this) {
                            return;
                        }
                        LinkedNode nextNode = (LinkedNode) next;
                        Unsafe unsafe = UnsafeAccess.UNSAFE;
                        long offset = LinkedNode.REMOVED_REF_OFFSET;
                        // The marker that wraps the successor is cached in the successor's own
                        // field and is created only when that field is empty.
                        RemovedMarker removed = (RemovedMarker) unsafe.getObjectVolatile(nextNode, offset);
                        if (removed == null) {
                            removed = new RemovedMarker(nextNode);
                            unsafe.putObjectVolatile(nextNode, offset, removed);
                        }
                        Unsafe casUnsafe;
                        long nextOffset;
                        do {
                            casUnsafe = UnsafeAccess.UNSAFE;
                            nextOffset = LinkedNode.NEXT_OFFSET;
                            // Swinging this node's next link to the marker is the point of
                            // removal, and correctPrev then repairs the successor's back link. If
                            // the CAS fails while next is unchanged, it retries; if next has
                            // changed, the outer loop reads it again.
                            if (casUnsafe.compareAndSwapObject(this, nextOffset, next, removed)) {
                                nextNode.correctPrev();
                                return;
                            }
                        } while (casUnsafe.getObjectVolatile(this, nextOffset) == next);
                    }
                }
                return;
            }
            // When the state is a different child node, this node is not the parent's only child,
            // so the loop exits without changes.
            if (state != this) {
                break;
            }
            // This node is the parent's only state: swap it for the empty state
            EmptyState empty = JobStates.EMPTY_ACTIVE;
            Unsafe unsafe;
            long offset;
            do {
                unsafe = UnsafeAccess.UNSAFE;
                offset = Job.STATE_OFFSET;
                // After a failed CAS the loop retries only while the state still equals this node;
                // once the state changes, the outer loop reads it and decides again.
                if (unsafe.compareAndSwapObject(parent, offset, state, empty)) {
                    return;
                }
            } while (unsafe.getObjectVolatile(parent, offset) == state);
        }
    }

    @Override
    public final boolean isCancelable() {
        return true;
    }

    @Override
    public final NodeList2 getHandler() {
        return null;
    }

    public ParentJob getParent() {
        return getJob();
    }

    /**
     * An unset job throws through throwUninitialized instead of returning null.
     */
    public final Job getJob() {
        Job job = this.job;
        if (job == null) {
            Intrinsics.throwUninitialized("job");
            throw null;
        }
        return job;
    }

    @Override
    public final String toString() {
        // Produces text such as Name@hex[job@hex]; because it calls getJob, it throws while job is
        // unset.
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append('@');
        sb.append(DebugStrings.hexAddress(this));
        sb.append("[job@");
        sb.append(DebugStrings.hexAddress(getJob()));
        sb.append(']');
        return sb.toString();
    }

    public abstract boolean isCancelling();

    public abstract void cancelWith(Throwable cause);
}
