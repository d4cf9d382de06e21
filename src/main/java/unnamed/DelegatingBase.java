/*
 * Wraps another DelegateBase and passes each state, execution, name and reset call to it
 * unchanged, adding only a toString that names the delegate.
 */
package unnamed;

public abstract class DelegatingBase extends DelegateBase {
    public final DelegateBase delegate;

    public final StateResult getState() {
        return this.delegate.getState();
    }

    public final CallResult execute(SessionArg sessionArgs, OptionsArg instructions) {
        return this.delegate.execute(sessionArgs, instructions);
    }

    @Override
    public DelegateBase copy() {
        return this.delegate.copy();
    }

    public final String getName() {
        return this.delegate.getName();
    }

    public final void reset() {
        this.delegate.reset();
    }

    public final void applyState(StateResult state, ListenerArg errorArgs) {
        this.delegate.applyState(state, errorArgs);
    }

    public final String toString() {
        ToStringHelper helper = ToStringHelper.of(this);
        helper.add(this.delegate, "delegate");
        return helper.toString();
    }

    public DelegatingBase(DelegateBase delegate) {
        this.delegate = delegate;
    }
}
