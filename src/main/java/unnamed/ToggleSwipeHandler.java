/*
 * Listener node that reports semantics flags and forwards each semantics delta to a replaceable
 * callback. isEnabled follows the mutable interactive field, focusability is fixed at
 * construction, and dismissal is always reported as allowed.
 */
package unnamed;

public final class ToggleSwipeHandler extends BaseListener implements SemanticsProvider {

    public boolean interactive;

    public final boolean focusable;

    public Function1 listener;

    public ToggleSwipeHandler(boolean interactive, boolean focusable, Function1 listener) {
        this.interactive = interactive;
        this.focusable = focusable;
        this.listener = listener;
    }

    @Override
    public final boolean isDismissable() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return interactive;
    }

    @Override
    public final boolean isFocusable() {
        return focusable;
    }

    @Override
    public final void applyDelta(SemanticsConfig delta) {
        // listener is read at call time, so assigning a new one redirects every later delta.
        this.listener.invoke(delta);
    }
}
