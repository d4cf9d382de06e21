/*
 * Replays StudioScreen when Compose restarts this recompose scope. It keeps the store, the dialog
 * action and callback, the back handler and the original changed flags, and calls the composable
 * again with the composer it is given. kind selects the target, and only 1 is accepted.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart scope: kind 1 replays StudioScreenKt.StudioScreen(store, dialogAction, dialogCallback, onBack). */
public final class ScreenLambda implements Function2 {
    public final PatternStore store;
    public final Function0 dialogAction;
    public final Function1 dialogCallback;
    public final Function0 onBack;
    public final int changed;
    /**
     * Any value other than 1 makes invoke throw IllegalArgumentException, so a mismatched kind
     * fails on the first replay.
     */
    public final int kind;

    public ScreenLambda(PatternStore store, Function0 dialogAction, Function1 dialogCallback, Function0 onBack, int changed, int kind) {
        this.store = store;
        this.dialogAction = dialogAction;
        this.dialogCallback = dialogCallback;
        this.onBack = onBack;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit forces the replayed call to run; the stored changed bits are used, not the
        // argument.
        if (this.kind != 1) {
            throw new IllegalArgumentException("Unknown ScreenLambda kind " + this.kind);
        }
        // For example, stored flags 0 become 1, marking the call as forced, before
        // updateChangedFlags rewrites them for the restart.
        StudioScreenKt.StudioScreen(this.store, this.dialogAction, this.dialogCallback, this.onBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
