/*
 * Produces an element chain carrying a state binding each time it is invoked inside a composition.
 * invoke opens a group on the composer passed as its second argument and reads three slots in a
 * fixed order: a remembered StateHolder, a remembered SourceTracker, then a cached callback. It
 * builds a new StateBinding from the constructor fields and those two objects. The callback
 * wrapping the binding is rebuilt only when the binding changed or its slot is empty, and it is
 * appended to the empty chain before the group closes; the first and third arguments are unused.
 */
package unnamed;

public final class StateBoundFactory implements SuspendFunction3 {
    public final DialogView scope;
    public final SettingsState settings;
    public final PageController pager;
    public final boolean enabled;
    public final boolean flagged;
    public final TickSource clock;
    public final WorkDispatcher dispatcher;
    public final UnaryFunction loader;
    public final int pageSize;

    public StateBoundFactory(
            SettingsState settings,
            DialogView scope,
            PageController pager,
            boolean enabled,
            boolean flagged,
            TickSource clock,
            WorkDispatcher dispatcher,
            UnaryFunction loader,
            int pageSize
    ) {
        this.settings = settings;
        this.scope = scope;
        this.pager = pager;
        this.enabled = enabled;
        this.flagged = flagged;
        this.clock = clock;
        this.dispatcher = dispatcher;
        this.loader = loader;
        this.pageSize = pageSize;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {

        CompositionScopeImpl composer = (CompositionScopeImpl) p2;

        composer.startGroup(851809892);

        ScopeLocal localValue = ScopeLocals.DEFAULT;

        // Slots are read by position, so the three nextSlot calls must keep this order for each
        // invocation to get back what the previous one stored.
        Object cachedPromise = composer.nextSlot();

        Object empty = SlotDefaults.EMPTY;

        // An empty slot means a first run: the new object is stored so that later invocations
        // receive the same instance.
        if (cachedPromise == empty) {
            cachedPromise = new StateHolder();
            composer.updateSlot(cachedPromise);
        }

        StateHolder promise = (StateHolder) cachedPromise;

        Object cachedLabel = composer.nextSlot();

        if (cachedLabel == empty) {
            cachedLabel = new SourceTracker();
            composer.updateSlot(cachedLabel);
        }

        SourceTracker label = (SourceTracker) cachedLabel;

        StateBinding binding = new StateBinding(
                this.settings,
                this.scope,
                this.pager,
                this.enabled,
                this.flagged,
                promise,
                this.clock,
                this.dispatcher,
                label,
                null,
                this.loader,
                this.pageSize,
                512,
                null
        );

        EmptyElementChain phase = ElementChain.EMPTY;
        boolean changed = composer.changed(binding);

        Object callback = composer.nextSlot();

        if (changed || callback == empty) {
            callback = new StateBindingCallback(binding);
            composer.updateSlot(callback);
        }

        ElementChain result = ChainOps.append(
                phase,
                (UnaryFunction) callback);

        composer.endGroup(false);

        return result;
    }
}
