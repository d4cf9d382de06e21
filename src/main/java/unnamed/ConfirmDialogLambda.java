/*
 * Keeps the arguments and changed flags of one StudioScreenKt.ConfirmDialog call and, when invoked
 * with a Composer, calls ConfirmDialog again with exactly those values. The fields are final and
 * set only in the constructor, so every replay passes the original message, label and both
 * callbacks.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Replays StudioScreenKt.ConfirmDialog with the arguments it was called with (its restart scope). */
public final class ConfirmDialogLambda implements Function2 {
    public final String message;
    public final String confirmLabel;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;

    public ConfirmDialogLambda(String message, String confirmLabel, Function0 onConfirm, Function0 onDismiss, int changed) {
        this.message = message;
        this.confirmLabel = confirmLabel;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer, or the cast throws ClassCastException before
        // ConfirmDialog runs.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit forces the replayed call to run; the stored changed bits are used, not the
        // argument.
        StudioScreenKt.ConfirmDialog(this.message, this.confirmLabel, this.onConfirm, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
