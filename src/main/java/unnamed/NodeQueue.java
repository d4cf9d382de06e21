/*
 * Collects layout tree nodes waiting for position callbacks and dispatches them in one batch.
 * flush sorts the pending nodes and copies them into a reusable scratch array. It then clears the
 * pending list and walks the copy, calling updateNode on each node still flagged
 * needsPositionDispatch. For a node with a positive onPositionedCount that is idle, fully measured
 * and laid out, not deactivated and placed, updateNode walks its listener chain for entries with
 * the 0x100 kind bit and calls onPositioned on each ScrollHandler found. It then clears the node's
 * flag and recurses into its children.
 */
package unnamed;

import java.util.Comparator;

public final class NodeQueue {

    static {
        new Companion(null);
    }

    /**
     * Nodes queued for the next flush; the backing array starts with 16 slots and the size starts
     * at zero.
     */
    public final NodeVector pending = new NodeVector(new LayoutTreeNode[16], 0);

    /**
     * Kept between flushes and set to null during the walk, so a flush started from a callback
     * allocates its own array instead of overwriting the one being walked.
     */
    public LayoutTreeNode[] scratch;

    public final void flush() {
        this.pending.sort(Companion.DepthComparator.INSTANCE);
        int sizeBefore = this.pending.size;

        LayoutTreeNode[] scratch = this.scratch;
        // Reuses the old buffer only if it holds every pending node; otherwise allocates at least
        // 16 slots, e.g. 40 pending nodes get a 40-slot array.
        if (scratch == null || scratch.length < sizeBefore) {
            scratch = new LayoutTreeNode[Math.max(16, sizeBefore)];
        }
        this.scratch = null;

        System.arraycopy(this.pending.content, 0, scratch, 0, sizeBefore);

        // Clearing before dispatch lets callbacks queue new nodes into pending without changing
        // this batch's copy.
        this.pending.clear();

        // The sort puts deeper nodes first, so walking from the end visits shallow nodes first.
        // For example, depths 3, 1, 2 sort to 3, 2, 1 and the depth-1 node runs first.
        for (int i = sizeBefore - 1; -1 < i; --i) {
            LayoutTreeNode node = scratch[i];
            // A node whose ancestor ran earlier in this walk was already reached through the
            // recursion and had its flag cleared there, so it is skipped.
            if (node.needsPositionDispatch) {
                updateNode(node);
            }
            // Clears each slot so the retained buffer does not keep nodes reachable after the
            // flush.
            scratch[i] = null;
        }

        this.scratch = scratch;
    }

    public static void updateNode(LayoutTreeNode node) {
        // A node with no onPositioned interest is skipped entirely: its flag stays set and its
        // children are not visited.
        if (node.onPositionedCount > 0) {
            if (node.layoutDelegate.layoutState == LayoutTreeNode.LayoutState.Idle) {
                if (!node.isMeasurePending() && !node.isLayoutPending() && !node.deactivated && node.isPlaced()) {
                    BaseListener head = node.nodes.head;

                    // childKinds is used as a summary of the chain from that listener onward;
                    // without the bit, no listener in the chain is visited.
                    if ((head.childKinds & 0x100) != 0) {
                        for (BaseListener current = head; current != null; current = current.next) {
                            if ((current.kinds & 0x100) != 0) {
                                BaseListener candidate = current;

                                // Allocated only when a ChildMarker has two or more matching
                                // delegates.
                                NodeVector stack = null;
                                while (candidate != null) {
                                    if (candidate instanceof ScrollHandler) {
                                        ScrollHandler u = (ScrollHandler) candidate;
                                        u.onPositioned(ConfigValidator.requireCoordinator(u, 256));
                                    } else if ((candidate.kinds & 0x100) != 0 && candidate instanceof ChildMarker) {
                                        BaseListener child = ((ChildMarker) candidate).firstDelegate;
                                        int matches = 0;

                                        while (child != null) {
                                            if ((child.kinds & 0x100) != 0) {
                                                ++matches;
                                                // The first match becomes the next candidate
                                                // directly. When a second match appears, that first
                                                // match moves onto the stack along with every later
                                                // match. For example, matching delegates A, B and C
                                                // push A, B and C in that order.
                                                if (matches == 1) {
                                                    candidate = child;
                                                } else {
                                                    if (stack == null) {
                                                        stack = new NodeVector(new BaseListener[16], 0);
                                                    }

                                                    if (candidate != null) {
                                                        stack.add(candidate);
                                                        candidate = null;
                                                    }

                                                    stack.add(child);
                                                }
                                            }

                                            child = child.next;
                                        }

                                        if (matches == 1) {
                                            // Exactly one match: descend into it without touching
                                            // the stack.
                                            continue;
                                        }
                                    }

                                    // Reached after a ScrollHandler, a non-matching listener, or a
                                    // ChildMarker with zero or several matches. The next candidate
                                    // comes from the stack, which may still be null.
                                    candidate = ConfigValidator.pop(stack);
                                }
                            }

                            // Stops walking the chain once no later listener carries the bit.
                            if ((current.childKinds & 0x100) == 0) {
                                break;
                            }
                        }

                    }
                }
            }

            // Cleared before recursing, so a later visit to this node in the same flush skips it.
            node.needsPositionDispatch = false;
            NodeVector children = node.children();
            Object[] content = children.content;

            int i = 0;
            for (int size = children.size; i < size; ++i) {
                LayoutTreeNode child = (LayoutTreeNode) content[i];
                updateNode(child);
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {}

        // Orders deeper nodes first, then by identity hash.
        public static final class DepthComparator implements Comparator {
            public static final DepthComparator INSTANCE = new DepthComparator();

            private DepthComparator() {}

            @Override
            public final int compare(Object first, Object second) {
                LayoutTreeNode firstNode = (LayoutTreeNode) first;
                LayoutTreeNode secondNode = (LayoutTreeNode) second;
                // Arguments are swapped so that greater depth sorts first: depths 5 and 2 give
                // compare(2, 5) = -1. Equal depths fall back to ascending hashCode.
                int result = Intrinsics.compare(secondNode.depth, firstNode.depth);
                return result != 0 ? result : Intrinsics.compare(firstNode.hashCode(), secondNode.hashCode());
            }
        }
    }

}
