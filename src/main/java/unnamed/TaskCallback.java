/*
 * Wraps a target so it can be called as a no-argument Kotlin function, with behaviour chosen by
 * the kind given at construction. Only kind 23 is handled: it invokes the target as a Function0
 * and returns Unit, and any other kind throws.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback object picked by kind. Kind 23: the overdub's track preload finished, so the wrapped
 * ready task (OverdubLoader's TaskDispatcher kind 7) runs.
 */
public final class TaskCallback implements Function0 {
    public final Object target;
    public final int kind;

    public TaskCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 23:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("TaskCallback: unknown kind " + kind);
        }
    }
}
