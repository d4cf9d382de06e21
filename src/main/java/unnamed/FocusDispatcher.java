/*
 * Dispatches focus events to FocusTargetNode objects and moves focus between them. Each dispatch
 * returns a RedirectOutcome of None, Cancelled or Redirected, depending on what the enter or exit
 * callback of a node's FocusEventHost did. Related focus targets are found by walking modifier
 * nodes and layout nodes upward, using the 0x400 kind bit. moveFocusToNode collects the ancestor
 * chains of the old and new focus, clears the old focus through canClearFocus and then rewrites
 * the states along both chains. A node's isDispatchingAncestors and isDispatchingChild flags block
 * reentry into its own dispatch.
 */
package unnamed;

public abstract class FocusDispatcher {

    /**
     * Recurses down the chain of focused children first, so enter callbacks run from the deepest
     * ActiveParent upward and the first non-None result stops the rest. Example: R (ActiveParent)
     * → A (ActiveParent) → B (Active). B yields None, so A's enter runs. If A also gives None, R's
     * enter runs.
     */
    public static final RedirectOutcome dispatchFocusEventToAncestors(final FocusTargetNode target, final int event) {
        boolean contentrestricted;
        return switch (target.getFocusState()) {
            // A Captured node cancels the event outright; Active and Inactive nodes run no
            // callback here.
            case Captured -> RedirectOutcome.Cancelled;
            case Active, Inactive -> RedirectOutcome.None;
            case ActiveParent -> {
                final FocusTargetNode focusedChild = FocusTraversal.findFocusedChild(target);
                // An ActiveParent is expected to have a focused child; when none is found the
                // error is logged and null is returned instead of an outcome.
                if (focusedChild == null) {
                    Logger.logError("ActiveParent with no focused child");
                    yield null;
                }

                // Any result from the child other than None is returned as is, and this node's
                // enter callback is skipped.
                final RedirectOutcome redirect = dispatchFocusEventToAncestors(focusedChild, event);
                if (redirect == RedirectOutcome.None) {
                    contentrestricted = false;
                } else {
                    contentrestricted = true;
                }

                if (!contentrestricted) {
                    // Reentry guard: if the enter callback leads back into this node, the nested
                    // call returns None instead of invoking enter again.
                    if (target.isDispatchingAncestors) {
                        yield RedirectOutcome.None;
                    } else {
                        target.isDispatchingAncestors = true;

                        try {
                            final FocusEventHost focusEvent = target.getFocusEventHost();
                            final FocusEvent focusEventInfo = new FocusEvent(event, null);
                            final FocusOwnerImpl owner = (FocusOwnerImpl) ConfigValidator.ownerOf(target).getFocusOwner();
                            // The owner's focused target is sampled before and after the callback;
                            // a change to a different non-null target means the callback moved
                            // focus.
                            final FocusTargetNode focusedTarget2 = owner.getFocusedTarget();
                            focusEvent.enter.invoke(focusEventInfo);
                            final FocusTargetNode focusedTarget3 = owner.getFocusedTarget();
                            if (focusEventInfo.cancelled) {
                                FocusRedirects.instance.getClass();
                                yield RedirectOutcome.Cancelled;
                            } else if (focusedTarget2 == focusedTarget3 || focusedTarget3 == null) {
                                yield RedirectOutcome.None;
                            } else {
                                FocusRedirects.instance.getClass();
                                yield FocusRedirects.redirectTarget == FocusRedirects.cancelTarget
                                        ? RedirectOutcome.Cancelled
                                        : RedirectOutcome.Redirected;
                            }
                        } finally {
                            // Cleared in finally so an exception from the callback cannot leave
                            // the node refusing every later dispatch.
                            target.isDispatchingAncestors = false;
                        }
                    }
                }
                yield redirect;
            }
            default -> {
                Errors.unreachable();
                yield null;
            }
        };
    }

    /**
     * Runs the exit callback on target itself and applies the same cancelled, unchanged or
     * changed-focus rules as the enter case; a nested call on the same node while one is running
     * returns None.
     */
    public static final RedirectOutcome dispatchFocusEventToFocusedChild(final FocusTargetNode target, final int event) {
        final RedirectOutcome redirectOutcome;
        if (!target.isDispatchingChild) {
            target.isDispatchingChild = true;
            try {
                final FocusEventHost focusEvent = target.getFocusEventHost();
                final FocusEvent focusEventInfo = new FocusEvent(event, null);
                final FocusOwnerImpl owner = (FocusOwnerImpl) ConfigValidator.ownerOf(target).getFocusOwner();
                final FocusTargetNode focusedTarget = owner.getFocusedTarget();
                focusEvent.exit.invoke(focusEventInfo);
                final FocusTargetNode focusedTarget2 = owner.getFocusedTarget();
                if (focusEventInfo.cancelled) {
                    FocusRedirects.instance.getClass();
                    redirectOutcome = RedirectOutcome.Cancelled;
                } else {
                    if (focusedTarget != focusedTarget2 && focusedTarget2 != null) {
                        FocusRedirects.instance.getClass();
                        // Returning from inside try still runs the finally block, so
                        // isDispatchingChild is reset on this path too.
                        return FocusRedirects.redirectTarget == FocusRedirects.cancelTarget
                                ? RedirectOutcome.Cancelled
                                : RedirectOutcome.Redirected;
                    }
                    redirectOutcome = RedirectOutcome.None;
                }
            } finally {
                target.isDispatchingChild = false;
            }
            return redirectOutcome;
        }
        return RedirectOutcome.None;
    }

    /**
     * Captured and Active nodes give None. An ActiveParent forwards to
     * dispatchFocusEventToAncestors on its focused child. An Inactive node looks up its nearest
     * focus-target ancestor and dispatches according to that ancestor's state.
     */
    public static final RedirectOutcome dispatchFocusEventFromAncestors(final FocusTargetNode target, final int event) {
        return switch (target.getFocusState()) {
            case Captured, Active -> RedirectOutcome.None;
            case ActiveParent -> {
                final FocusTargetNode focusedChild = FocusTraversal.findFocusedChild(target);
                if (focusedChild == null) {
                    Logger.logError("ActiveParent with no focused child");
                    yield null;
                }
                yield dispatchFocusEventToAncestors(focusedChild, event);
            }
            case Inactive -> {
                // A detached node reaches Checks.illegalState, since the search needs node.parent
                // and the layout tree.
                if (!target.node.isAttached) {
                    Checks.illegalState("visitAncestors called on an unattached node");
                }
                // The search starts at the modifier just above target within its own layout node.
                // It then continues from the tail of each parent layout node, so the first
                // FocusTargetNode met is the closest enclosing one.
                ModifierNode node = target.node.parent;
                LayoutTreeNode layoutNode = ConfigValidator.layoutNodeOf(target);
                ModifierNode activeFocusTarget;
                search:
                while (true) {
                    if (layoutNode == null) {
                        activeFocusTarget = null;
                        break;
                    }
                    // 0x400 is the kind bit of focus target nodes
                    if ((layoutNode.nodes.head.aggregateChildKindSet & 0x400) != 0) {
                        // Layout nodes whose head aggregateChildKindSet lacks the focus bit are
                        // skipped entirely. Otherwise node climbs modifier by modifier, and each
                        // one carrying the bit is searched through its delegates.
                        for (; node != null; node = node.parent) {
                            if ((node.kindSet & 0x400) != 0) {
                                activeFocusTarget = node;
                                MutableVector stack = null;
                                while (activeFocusTarget != null) {
                                    if (activeFocusTarget instanceof FocusTargetNode) {
                                        break search;
                                    }
                                    // A DelegatingNode may hold focus targets among its delegates.
                                    // With exactly one matching delegate the walk steps straight
                                    // into it. With several, all are pushed on a lazily created
                                    // stack and popped last-pushed first: for matching delegates
                                    // D1 then D2, D2 is explored before D1.
                                    if ((activeFocusTarget.kindSet & 0x400) != 0 && activeFocusTarget instanceof DelegatingNode) {
                                        ModifierNode delegate = ((DelegatingNode) activeFocusTarget).delegate;
                                        int count = 0;
                                        for (; delegate != null; delegate = delegate.child) {
                                            if ((delegate.kindSet & 0x400) != 0) {
                                                if (++count == 1) {
                                                    activeFocusTarget = delegate;
                                                } else {
                                                    if (stack == null) {
                                                        stack = new MutableVector(new ModifierNode[16], 0);
                                                    }
                                                    if (activeFocusTarget != null) {
                                                        stack.add(activeFocusTarget);
                                                        activeFocusTarget = null;
                                                    }
                                                    stack.add(delegate);
                                                }
                                            }
                                        }
                                        if (count == 1) {
                                            continue;
                                        }
                                    }
                                    // Nothing left to descend into, so the next pending delegate
                                    // is taken; when popOrNull yields null the walk of this
                                    // modifier ends and the outer loop moves on to node.parent.
                                    activeFocusTarget = ConfigValidator.popOrNull(stack);
                                }
                            }
                        }
                    }
                    // Once this layout node is exhausted, the search climbs to the parent layout
                    // node and restarts from its last modifier; with no parent the loop ends and
                    // no target is found.
                    layoutNode = layoutNode.getParent();
                    if (layoutNode != null) {
                        final NodeList nodes = layoutNode.nodes;
                        if (nodes != null) {
                            node = nodes.tail;
                            continue;
                        }
                    }
                    node = null;
                }
                final FocusTargetNode target2 = (FocusTargetNode) activeFocusTarget;
                // No focus-target ancestor means nobody can react, so the event passes as None.
                if (target2 == null) {
                    yield RedirectOutcome.None;
                }
                // A Captured ancestor cancels, and an Active ancestor gets the exit callback. An
                // ActiveParent ancestor sends the event down its focused chain. An Inactive
                // ancestor is first handled recursively further up, and it gets its own exit
                // callback only if that gives None.
                yield switch (target2.getFocusState()) {
                    case Captured -> RedirectOutcome.Cancelled;
                    case Active -> dispatchFocusEventToFocusedChild(target2, event);
                    case ActiveParent -> dispatchFocusEventFromAncestors(target2, event);
                    case Inactive -> {
                        final RedirectOutcome dispatchFocusEventFromAncestors = dispatchFocusEventFromAncestors(target2, event);
                        RedirectOutcome redirect = null;
                        if (dispatchFocusEventFromAncestors != RedirectOutcome.None) {
                            redirect = dispatchFocusEventFromAncestors;
                        }
                        if (redirect == null) {
                            yield dispatchFocusEventToFocusedChild(target2, event);
                        }
                        yield redirect;
                    }
                    default -> {
                        Errors.unreachable();
                        yield null;
                    }
                };
            }
            default -> {
                Errors.unreachable();
                yield null;
            }
        };
    }

    /**
     * Returns true only when the owner reports target as its focused target at the end. Refocusing
     * the current target just reapplies its current state and succeeds without any walk.
     */
    public static final boolean moveFocusToNode(final FocusTargetNode target) {
        final FocusOwnerImpl owner = (FocusOwnerImpl) ConfigValidator.ownerOf(target).getFocusOwner();
        final FocusTargetNode focusedTarget = owner.getFocusedTarget();
        final FocusStateImpl focusState = target.getFocusState();
        if (focusedTarget == target) {
            target.setFocusState(focusState, focusState);
            return true;
        }
        // Entry condition with DebugFlags.enabled: a current focus that is not itself processing a
        // request, or a target that is processing one, or a focusable owner root. Without the
        // flag, any current focus or a focusable root is enough.
        if (!(DebugFlags.enabled
                ? focusedTarget != null && !focusedTarget.isProcessingFocusRequest || target.isProcessingFocusRequest
                        || ((FocusRoot) ((FocusOwnerImpl) ConfigValidator.ownerOf(target).getFocusOwner()).root).isFocusable()
                : focusedTarget != null
                        || ((FocusRoot) ((FocusOwnerImpl) ConfigValidator.ownerOf(target).getFocusOwner()).root).isFocusable())) {
            return false;
        }

        // Collects every focus-target ancestor of the current focus, nearest first; unlike the
        // search in dispatchFocusEventFromAncestors this walk does not stop at the first match.
        MutableVector ourFocusedChild;
        if (focusedTarget != null) {
            ourFocusedChild = new MutableVector(new FocusTargetNode[16], 0);
            if (!focusedTarget.node.isAttached) {
                Checks.illegalState("visitAncestors called on an unattached node");
            }
            ModifierNode node = focusedTarget.node.parent;
            LayoutTreeNode layoutNode = ConfigValidator.layoutNodeOf(focusedTarget);
            while (layoutNode != null) {
                // 0x400 is the kind bit of focus target nodes
                if ((layoutNode.nodes.head.aggregateChildKindSet & 0x400) != 0) {
                    for (; node != null; node = node.parent) {
                        if ((node.kindSet & 0x400) != 0) {
                            ModifierNode current = node;
                            MutableVector stack = null;
                            while (current != null) {
                                if (current instanceof FocusTargetNode) {
                                    ourFocusedChild.add((FocusTargetNode) current);
                                } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingNode) {
                                    ModifierNode delegate = ((DelegatingNode) current).delegate;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindSet & 0x400) != 0) {
                                            if (++count == 1) {
                                                current = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new MutableVector(new ModifierNode[16], 0);
                                                }
                                                if (current != null) {
                                                    stack.add(current);
                                                    current = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                current = ConfigValidator.popOrNull(stack);
                            }
                        }
                    }
                }
                layoutNode = layoutNode.getParent();
                if (layoutNode != null) {
                    final NodeList nodes = layoutNode.nodes;
                    if (nodes != null) {
                        node = nodes.tail;
                        continue;
                    }
                }
                node = null;
            }
        } else {
            ourFocusedChild = null;
        }

        // Target's ancestors are split, still nearest first: those also above the current focus go
        // to activeParents, the rest to inactiveChildren.
        final MutableVector activeParents = new MutableVector(new FocusTargetNode[16], 0);
        final MutableVector inactiveChildren = new MutableVector(new FocusTargetNode[16], 0);
        if (!target.node.isAttached) {
            Checks.illegalState("visitAncestors called on an unattached node");
        }
        ModifierNode node = target.node.parent;
        LayoutTreeNode layoutNode = ConfigValidator.layoutNodeOf(target);
        boolean isFocusClearedSuccessfully = true;
        while (layoutNode != null) {
            if ((layoutNode.nodes.head.aggregateChildKindSet & 0x400) != 0) {
                for (; node != null; node = node.parent) {
                    if ((node.kindSet & 0x400) != 0) {
                        ModifierNode current = node;
                        MutableVector stack = null;
                        while (current != null) {
                            if (current instanceof FocusTargetNode) {
                                final FocusTargetNode boxedTarget = (FocusTargetNode) current;
                                if (ourFocusedChild != null && ourFocusedChild.contains(boxedTarget)) {
                                    activeParents.add(boxedTarget);
                                } else {
                                    inactiveChildren.add(boxedTarget);
                                }

                                // Meeting the current focus among target's ancestors means target
                                // lies below it; the old focus is then not cleared but later
                                // promoted from Active to ActiveParent.
                                if (boxedTarget == focusedTarget) {
                                    isFocusClearedSuccessfully = false;
                                }
                            } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingNode) {
                                ModifierNode delegate = ((DelegatingNode) current).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new MutableVector(new ModifierNode[16], 0);
                                            }
                                            if (current != null) {
                                                stack.add(current);
                                                current = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (count == 1) {
                                    continue;
                                }
                            }
                            current = ConfigValidator.popOrNull(stack);
                        }
                    }
                }
            }
            layoutNode = layoutNode.getParent();
            if (layoutNode != null) {
                final NodeList nodes = layoutNode.nodes;
                if (nodes != null) {
                    node = nodes.tail;
                    continue;
                }
            }
            node = null;
        }

        // The move goes ahead when target is below the current focus, when nothing is focused, or
        // when canClearFocus succeeds. Because of short-circuiting, canClearFocus, which may
        // change states, runs only in that last case.
        if (!isFocusClearedSuccessfully || focusedTarget == null || canClearFocus(focusedTarget, false)) {
            FocusSnapshot.run(target, new FocusAction(target, 17));

            // Captured and Active targets are left as they are; ActiveParent and Inactive targets
            // are passed to the owner's clearFocusOn.
            switch (target.getFocusState()) {
                case Captured:
                case Active:
                    break;
                case ActiveParent:
                case Inactive:
                    ((FocusOwnerImpl) ConfigValidator.ownerOf(target).getFocusOwner()).clearFocusOn(target);
                    break;
                default:
                    Errors.unreachable();
                    return false;
            }

            // The old focus is set from Active to Inactive only when it is not an ancestor of
            // target.
            if (isFocusClearedSuccessfully && focusedTarget != null) {
                focusedTarget.setFocusState(FocusStateImpl.Active, FocusStateImpl.Inactive);
            }
            if (ourFocusedChild != null) {
                final Object[] content = ourFocusedChild.content;
                // Iterates from the last index down to 0, that is outermost ancestor first.
                // Ancestors shared with target keep their state; the others are passed
                // ActiveParent then Inactive.
                for (int size = ourFocusedChild.size, j = size - 1; j < content.length; j--) {
                    if (j < 0) {
                        break;
                    }

                    final FocusTargetNode boxedTarget = (FocusTargetNode) content[j];
                    // If focus is no longer on target during these state changes, the move stops
                    // with false; the same check guards every step of the next loop.
                    if (owner.getFocusedTarget() != target) {
                        return false;
                    }
                    if (activeParents.contains(boxedTarget)) {
                        continue;
                    }
                    boxedTarget.setFocusState(FocusStateImpl.ActiveParent, FocusStateImpl.Inactive);
                }
            }

            final Object[] content = inactiveChildren.content;
            for (int size = inactiveChildren.size, j = size - 1; j < content.length; j--) {
                if (j < 0) {
                    break;
                }

                final FocusTargetNode boxedTarget = (FocusTargetNode) content[j];
                if (owner.getFocusedTarget() != target) {
                    return false;
                }
                // Every unshared ancestor of target becomes ActiveParent. The old focus, when it
                // is such an ancestor, is passed as previously Active; every other one as
                // previously Inactive.
                final FocusStateImpl newState = boxedTarget == focusedTarget ? FocusStateImpl.Active : FocusStateImpl.Inactive;
                boxedTarget.setFocusState(newState, FocusStateImpl.ActiveParent);
            }

            // Worked example: root R holds A, and A holds focused B and target C. B's ancestors
            // are [A, R], and both of C's ancestors are shared, so inactiveChildren is empty.
            // canClearFocus(B) is true for an Active node, so B is set Inactive. R and A are
            // skipped, and C finally becomes Active.
            if (owner.getFocusedTarget() == target) {
                target.setFocusState(focusState, FocusStateImpl.Active);
                // The second check catches focus having moved away again during the final
                // setFocusState call.
                if (owner.getFocusedTarget() == target) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Active and Inactive nodes can always be cleared; Captured ones only when alsoCaptured is
     * true. For an ActiveParent the focused chain is checked bottom-up: each ActiveParent whose
     * child is absent or clearable is set from ActiveParent to Inactive, while the Active leaf
     * itself is not changed. A Captured leaf with alsoCaptured false returns false all the way up
     * and leaves the chain as it was.
     */
    public static final boolean canClearFocus(final FocusTargetNode target, final boolean alsoCaptured) {
        final FocusStateImpl focusState = target.getFocusState();
        return switch (focusState) {
            case Active, Inactive -> true;
            case Captured -> alsoCaptured;
            case ActiveParent -> {
                final FocusTargetNode focusedChild = FocusTraversal.findFocusedChild(target);
                if (focusedChild == null || canClearFocus(focusedChild, alsoCaptured)) {
                    target.setFocusState(FocusStateImpl.ActiveParent, FocusStateImpl.Inactive);
                    yield true;
                }
                yield false;
            }
            default -> {
                Errors.unreachable();
                yield false;
            }
        };
    }
}
