/*
 * Adapts a Kotlin Function0 to View.OnClickListener. Every click invokes the action and discards
 * its return value, and kind is stored but never read.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Click listener that runs an action. The kind only tells the callers apart (0 dialog button,
 * 1 close button, 2 recording tile); each runs the action once per click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Function0 action;
    public final int kind;

    public ClickDispatcher(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        action.invoke();
    }
}
