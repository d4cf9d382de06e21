/*
 * Stores one call's changed bits, a kind and two untyped arguments; invoke casts the arguments for
 * that kind and calls the matching StudioScreenKt composable again with the stored bits, returning
 * Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Restart scope of two studio dialogs: kind 5 replays StudioScreenKt.DialogShell(first, second), kind 4 StudioScreenKt.NameDialog(first, second). */
public final class DialogShellLambda implements Function2 {
    public final int changed;
    public final int kind;
    /**
     * first and second are typed Object so one class can hold either call's arguments; a kind
     * paired with the other call's arguments fails with ClassCastException in invoke.
     */
    public final Object first;
    public final Object second;

    public DialogShellLambda(int changed, int kind, Object first, Object second) {
        this.changed = changed;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit forces the replayed call to run; the stored changed bits are used, not the
        // argument.
        switch (this.kind) {
            case 4:
                StudioScreenKt.NameDialog((PatternStore) this.first, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 5:
                StudioScreenKt.DialogShell((Function0) this.first, (Function3) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                // Any kind but 4 or 5 throws IllegalArgumentException when invoked, not when
                // constructed.
                throw new IllegalArgumentException("Unknown DialogShellLambda kind " + this.kind);
        }
        return Unit.INSTANCE;
    }
}
