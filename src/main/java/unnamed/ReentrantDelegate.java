package unnamed;

import java.util.ArrayList;

/**
 * Wraps a body object so that every call runs inside a writer group keyed by index. If the group
 * ends with a scope, a restart callback is stored in it. That callback holds this delegate and the
 * same arguments.
 */
public final class ReentrantDelegate implements CallbackSet {

    /**
     * Group key passed to the writer whenever the wrapped body is invoked.
     */
    public final int index;

    /**
     * Whether invocations record the writer's current scope for this delegate.
     */
    public final boolean tracking;

    /**
     * The wrapped body, cast to the interface matching the call's argument count.
     */
    public Object target;

    /**
     * Scopes recorded when the cached slot cannot take them. The list is created on first use and
     * only ever grows or has entries overwritten.
     */
    public ArrayList trackers;
    /**
     * Checked before the trackers list, so a scope it can stand in for never reaches the list.
     */
    public ScopeState cachedTracker;

    public ReentrantDelegate(int index, boolean tracking, Object target) {
        this.index = index;
        this.tracking = tracking;
        this.target = target;
    }

    // --- Interface entry points ---

    @Override
    public final Object dispatchThree(Object arg1, Object arg2, Object arg3) {
        // Argument order matters: the writer comes second and the flags third, as any Number. A
        // wrong type fails with ClassCastException.
        return invokeWithObject(arg1, (TreeWriter) arg2, ((Number) arg3).intValue());
    }

    @Override
    public final Object dispatchFour(Object arg1, Object arg2, Object arg3, Object arg4) {
        return invokeWithFour(arg1, arg2, (TreeWriter) arg3, ((Number) arg4).intValue());
    }

    @Override
    public final Object dispatchEight(Object arg1, Object arg2, Boolean arg3, Object arg4,
                                      Object arg5, Object arg6, TreeWriterImpl arg7, Integer arg8) {
        return invokeWithSix(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8.intValue());
    }

    @Override
    public final Object invokeBridge(Object arg1, Object arg2) {
        // The first argument is the writer, the second the flags.
        TreeWriter writer = (TreeWriter) arg1;
        return invokeOne(((Number) arg2).intValue(), writer);
    }

    @Override
    public final Object invokeBridgeFive(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        return invokeWithPayload((PayloadSource.Payload) arg1, arg2, arg3, (TreeWriter) arg4, ((Number) arg5).intValue());
    }

    /**
     * Invokes the two-argument body inside a group and registers a restart callback.
     */
    public final Object invokeWithFour(Object arg1, Object arg2, TreeWriter continuation, int flags) {
        TreeWriterImpl tracked = (TreeWriterImpl) continuation;
        tracked.startGroup(index);
        // Runs after startGroup and before hasChanged and the body, for every entry point.
        trackRequest(tracked);
        // The mode is bitsFor(2, n) when the writer reports this delegate changed, else bitsFor(1,
        // n). Here n is 2, and each entry point passes its own count. Only the body sees flags |
        // mode.
        int callbackMode = tracked.hasChanged(this)
            ? ScopeUtils.bitsFor(2, 2)
            : ScopeUtils.bitsFor(1, 2);

        // target is a public, mutable field, so it is read once per call. A change during the body
        // does not affect this call.
        Object function = target;
        Object result = ((FourArgFunction) function).dispatchFour(arg1, arg2, tracked, flags | callbackMode);

        ScopeState state = tracked.endGroup();
        // No restart is registered when endGroup returns null. The restart keeps the caller's
        // flags without callbackMode, so a rerun recomputes the mode.
        if (state != null) {
            state.updateBlock = new TwoArgRestart(this, arg1, arg2, flags);
        }
        return result;
    }

    /**
     * Invokes the one-argument body inside a group and registers a restart callback.
     */
    public final Object invokeWithObject(Object arg1, TreeWriter continuation, int flags) {
        TreeWriterImpl tracked = (TreeWriterImpl) continuation;
        tracked.startGroup(index);
        trackRequest(tracked);
        int callbackMode = tracked.hasChanged(this)
            ? ScopeUtils.bitsFor(2, 1)
            : ScopeUtils.bitsFor(1, 1);

        Object function = target;
        Object result = ((ThreeArgFunction) function).dispatchThree(arg1, tracked, flags | callbackMode);

        ScopeState state = tracked.endGroup();
        if (state != null) {
            state.updateBlock = new RestartAction(flags, 1, this, arg1);
        }
        return result;
    }

    /**
     * Invokes the payload body inside a group and registers a restart callback.
     */
    public final Object invokeWithPayload(PayloadSource.Payload arg1, Object arg2, Object arg3, TreeWriter continuation, int flags) {
        TreeWriterImpl tracked = (TreeWriterImpl) continuation;
        tracked.startGroup(index);
        trackRequest(tracked);
        int callbackMode = tracked.hasChanged(this)
            ? ScopeUtils.bitsFor(2, 3)
            : ScopeUtils.bitsFor(1, 3);

        Object function = target;
        Object result = ((FiveArgFunction) function).invokeBridgeFive(arg1, arg2, arg3, tracked, flags | callbackMode);

        ScopeState state = tracked.endGroup();
        if (state != null) {
            state.updateBlock = new PayloadRestart(this, arg1, arg2, arg3, flags);
        }
        return result;
    }

    /**
     * Invokes the six-argument body inside a group and registers a restart callback.
     */
    public final Object invokeWithSix(Object arg1, Object arg2, Boolean arg3, Object arg4,
                                      Object arg5, Object arg6, TreeWriter continuation, int flags) {
        TreeWriterImpl tracked = (TreeWriterImpl) continuation;
        tracked.startGroup(index);
        trackRequest(tracked);
        int callbackMode = tracked.hasChanged(this)
            ? ScopeUtils.bitsFor(2, 6)
            : ScopeUtils.bitsFor(1, 6);

        Object function = target;
        Object result = ((EightArgFunction) function).dispatchEight(arg1, arg2, arg3, arg4, arg5, arg6, tracked, flags | callbackMode);

        ScopeState state = tracked.endGroup();
        if (state != null) {
            state.updateBlock = new SixArgRestart(this, arg1, arg2, arg3, arg4, arg5, arg6, flags);
        }
        return result;
    }

    /**
     * Invokes the argument-less body inside a group and registers a restart callback.
     */
    public final Object invokeOne(int arg1, TreeWriter continuation) {
        TreeWriterImpl tracked = (TreeWriterImpl) continuation;
        tracked.startGroup(index);
        trackRequest(tracked);
        int callbackMode = tracked.hasChanged(this)
            ? ScopeUtils.bitsFor(2, 0)
            : ScopeUtils.bitsFor(1, 0);

        Object function = target;
        Object result = ((TwoArgFunction) function).invokeBridge(tracked, arg1 | callbackMode);

        ScopeState state = tracked.endGroup();
        if (state != null) {
            // Here arg1 is the flags value, and the restart captures only this delegate.
            state.updateBlock = new NoArgRestart(this);
        }
        return result;
    }

    /**
     * Marks the writer's current scope as used and remembers it when tracking is enabled,
     * replacing an earlier scope it can stand in for.
     */
    public final void trackRequest(TreeWriter continuation) {
        // With tracking off, nothing is recorded and no scope flags are touched.
        if (!tracking) return;
        TreeWriterImpl tracked = (TreeWriterImpl) continuation;

        ScopeState state = tracked.currentScope();
        if (state == null) return;

        // Bit 0 is set on every call, even when the scope is already recorded.
        state.flags |= 1;

        if (ScopeUtils.canReplace(cachedTracker, state)) {
            cachedTracker = state;
            return;
        }

        ArrayList trackers = this.trackers;
        // The first scope the cached slot cannot take starts the list.
        if (trackers == null) {
            trackers = new ArrayList();
            this.trackers = trackers;
            trackers.add(state);
            return;
        }

        // Check if we already have this tracker, otherwise add it.
        int size = trackers.size();
        // A linear scan that overwrites only the first entry that can be replaced. If none
        // matches, the scope is appended.
        for (int i = 0; i < size; i++) {
            if (ScopeUtils.canReplace((ScopeHandle) trackers.get(i), state)) {
                // Replace with the newer state.
                trackers.set(i, state);
                return;
            }
        }
        trackers.add(state);
    }
}
