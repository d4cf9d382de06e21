/*
 * Replays SaveDialogHost when Compose restarts this recompose scope. The instance keeps the store,
 * the callbacks and the changed flags from the first call, and calls the composable again with the
 * composer it is given. kind selects the target, and only 10 exists.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart scope: kind 10 replays StudioScreenKt.SaveDialogHost(store, onSubmit, dismiss). */
public final class ScopeLambda implements Function2 {
    public final PatternStore store;
    public final Function1 onSubmit;
    public final Function0 dismiss;
    public final int changed;
    /**
     * Any value other than 10 makes invoke throw IllegalArgumentException, so a wrong kind shows
     * up on the first replay.
     */
    public final int kind;

    public ScopeLambda(PatternStore store, Function1 onSubmit, Function0 dismiss, int changed, int kind) {
        this.store = store;
        this.onSubmit = onSubmit;
        this.dismiss = dismiss;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit forces the replayed call to run; the stored changed bits are used, not the
        // argument.
        if (this.kind != 10) {
            throw new IllegalArgumentException("Unknown ScopeLambda kind " + this.kind);
        }
        // changed | 1 sets the force bit before updateChangedFlags adjusts the flags for a
        // restart. For example, stored flags 6 become 7 before that adjustment.
        StudioScreenKt.SaveDialogHost(this.store, this.onSubmit, this.dismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
