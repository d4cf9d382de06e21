/*
 * Per-node layout bookkeeping: holds the node's measure state and pending flags, plus two
 * counters, for laying out and for lookahead laying out, that tell each ancestor whether it or a
 * descendant is in that phase. The set methods turn a pair of flags into a plus or minus 1 on a
 * counter, and the propagate methods push a zero to non-zero change up the parent chain.
 * measureLookahead runs a lookahead measure through the snapshot observer.
 */
package unnamed;

public final class LayoutDelegate {
    public final y13 outerCoordinator;
    public y13.d measureState;
    public boolean lookaheadMeasured;

    public boolean layoutPending;

    public boolean measurePending;

    public int layoutChildrenCount;

    public int measureChildrenCount;

    public boolean childrenNeedLayout;

    public te3 lookaheadDelegate;
    public boolean measureNeeded;

    public boolean needsRemeasure;

    public final zk3 measurePassDelegate;
    public boolean layingOutFlag;
    /**
     * layingOutCount is this node's own 1, held while layingOutFlag or layoutPending is set, plus
     * 1 for each child whose count is non-zero.
     */
    public int layingOutCount;
    public boolean lookaheadMeasuringFlag;
    public boolean lookaheadLayingOutFlag;
    /**
     * Same scheme as layingOutCount, with lookaheadLayingOutFlag and lookaheadMeasuringFlag as the
     * node's own pair.
     */
    public int lookaheadLayingOutCount;

    public LayoutDelegate(y13 outerCoordinator) {
        this.outerCoordinator = outerCoordinator;
        this.measureState = y13.d.Idle;
        this.measurePassDelegate = new zk3(this);
    }

    public final i24 getOuterCoordinator() {
        // Reads d from the coordinator's k0, not the outerCoordinator field itself.
        return this.outerCoordinator.k0.d;
    }

    public final void onLayoutStateChanged() {
        // The state is read from the coordinator's l0 delegate; both branches only raise flags and
        // never clear them.
        y13.d measureStateValue = this.outerCoordinator.l0.measureState;
        if (measureStateValue == y13.d.LayingOut || measureStateValue == y13.d.LookaheadLayingOut) {
            // f0 picks the flag: when set, layoutPending is raised through setLayingOutFlag,
            // otherwise layingOutFlag through setLayingOut.
            if (this.measurePassDelegate.f0) {
                this.setLayingOutFlag(true);
            } else {
                this.setLayingOut(true);
            }
        }
        if (measureStateValue == y13.d.LookaheadLayingOut) {
            te3 delegate = this.lookaheadDelegate;
            if (delegate != null && delegate.Z) {
                this.setLookaheadMeasuring(true);
            } else {
                this.setLookaheadLayingOut(true);
            }
        }
    }

    public final void measureLookahead(long constraints) {
        te3 delegate = this.lookaheadDelegate;
        if (delegate == null) {
            return;
        }
        // The work is done on the delegate's own K, which need not be this object.
        LayoutDelegate owner = delegate.K;
        owner.measureState = y13.d.LookaheadMeasuring;
        y13 root = owner.outerCoordinator;
        owner.measurePending = false;
        delegate.d0 = constraints;
        fb4 snapshotObserver = c23.a(root).getSnapshotObserver();
        // The measure runs inside snapshotObserver.a.c; if it throws, measureState stays
        // LookaheadMeasuring because the reset at the end is skipped.
        snapshotObserver.a.c(root, snapshotObserver.b, delegate.e0);
        owner.lookaheadMeasured = true;
        owner.measureNeeded = true;
        // m41.r on the root decides which flags are marked: a0 and b0 when true, only Z otherwise.
        if (m41.r(root)) {
            zk3 root2 = owner.measurePassDelegate;
            root2.a0 = true;
            root2.b0 = true;
        } else {
            zk3 root3 = owner.measurePassDelegate;
            root3.Z = true;
        }
        owner.measureState = y13.d.Idle;
    }

    // The parent is only updated when this count switches between zero and non-zero.
    public final void propagateLayingOut(int within) {
        int decrement = this.layingOutCount;
        this.layingOutCount = within;
        // Example: a child going from 0 to 1 while its parent holds 2 makes the parent 3; the
        // parent did not cross zero, so the walk stops there. A root, or a parent without a
        // delegate, also ends it.
        if ((decrement == 0) != (within == 0)) {
            LayoutDelegate layoutDelegate;
            y13 x = this.outerCoordinator.x();
            if (x != null) {
                layoutDelegate = x.l0;
            } else {
                layoutDelegate = null;
            }
            if (layoutDelegate != null) {
                int increment = layoutDelegate.layingOutCount;
                if (within == 0) {
                    --increment;
                    layoutDelegate.propagateLayingOut(increment);
                } else {
                    ++increment;
                    layoutDelegate.propagateLayingOut(increment);
                }
            }
        }
    }

    // The parent is only updated when this count switches between zero and non-zero.
    public final void propagateLookaheadLayingOut(int within) {
        int decrement = this.lookaheadLayingOutCount;
        this.lookaheadLayingOutCount = within;
        if ((decrement == 0) != (within == 0)) {
            LayoutDelegate layoutDelegate;
            y13 x = this.outerCoordinator.x();
            if (x != null) {
                layoutDelegate = x.l0;
            } else {
                layoutDelegate = null;
            }
            if (layoutDelegate != null) {
                int increment = layoutDelegate.lookaheadLayingOutCount;
                if (within == 0) {
                    --increment;
                    layoutDelegate.propagateLookaheadLayingOut(increment);
                } else {
                    ++increment;
                    layoutDelegate.propagateLookaheadLayingOut(increment);
                }
            }
        }
    }

    public final void setLayingOut(boolean within) {
        if (this.layingOutFlag != within) {
            this.layingOutFlag = within;
            // Only the first of the two flags to become set adds 1, and only the last to clear
            // subtracts 1, so the node counts itself once; with layoutPending already true,
            // setting layingOutFlag leaves the counter alone.
            if (within && !this.layoutPending) {
                this.propagateLayingOut(this.layingOutCount + 1);
            } else if (!(within || this.layoutPending)) {
                this.propagateLayingOut(this.layingOutCount - 1);
            }
        }
    }

    public final void setLayingOutFlag(boolean within) {
        if (this.layoutPending != within) {
            this.layoutPending = within;
            // Mirror of setLayingOut with the roles of layoutPending and layingOutFlag swapped.
            if (within && !this.layingOutFlag) {
                this.propagateLayingOut(this.layingOutCount + 1);
            } else if (!(within || this.layingOutFlag)) {
                this.propagateLayingOut(this.layingOutCount - 1);
            }
        }
    }

    public final void setLookaheadLayingOut(boolean within) {
        if (this.lookaheadLayingOutFlag != within) {
            this.lookaheadLayingOutFlag = within;
            // The lookahead pair follows the same rule and together counts as one.
            if (within && !this.lookaheadMeasuringFlag) {
                this.propagateLookaheadLayingOut(this.lookaheadLayingOutCount + 1);
            } else if (!(within || this.lookaheadMeasuringFlag)) {
                this.propagateLookaheadLayingOut(this.lookaheadLayingOutCount - 1);
            }
        }
    }

    public final void setLookaheadMeasuring(boolean within) {
        if (this.lookaheadMeasuringFlag != within) {
            this.lookaheadMeasuringFlag = within;
            if (within && !this.lookaheadLayingOutFlag) {
                this.propagateLookaheadLayingOut(this.lookaheadLayingOutCount + 1);
            } else if (!(within || this.lookaheadLayingOutFlag)) {
                this.propagateLookaheadLayingOut(this.lookaheadLayingOutCount - 1);
            }
        }
    }

    public final void dispatchLayoutRequests() {
        zk3 root = this.measurePassDelegate;
        LayoutDelegate c = root.K;
        Object e = root.W;
        y13 root2 = this.outerCoordinator;
        // V is cleared, W replaced with the current u() and the parent sent y13.a0(parent, false,
        // 7) only when V is set and either the cached W or the current u() is non-null.
        if ((e != null || c.getOuterCoordinator().u() != null) && root.V) {
            root.V = (false);
            root.W = c.getOuterCoordinator().u();
            y13 v = root2.x();
            if (v != null) {
                y13.a0(v, false, 7);
            }
        }
        te3 root3 = this.lookaheadDelegate;
        if (root3 != null) {
            LayoutDelegate c2 = root3.K;
            // The lookahead path uses b0 and c0 the same way, reading u() from K0().Z, and
            // notifies the parent through a0 when m41.r holds for the outer coordinator, otherwise
            // through Y.
            if (root3.c0 != null || c2.getOuterCoordinator().K0().Z.u() != null) {
                if (root3.b0) {
                    root3.b0 = (false);
                    root3.c0 = c2.getOuterCoordinator().K0().Z.u();
                    if (m41.r(root2)) {
                        y13 v2 = root2.x();
                        if (v2 != null) {
                            y13.a0(v2, false, 7);
                        }
                    } else {
                        y13 v3 = root2.x();
                        if (v3 != null) {
                            y13.Y(v3, false, 7);
                        }
                    }
                }
            }
        }
    }
}
