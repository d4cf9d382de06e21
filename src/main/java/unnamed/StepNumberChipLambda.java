/*
 * Restart scope for StudioScreenKt.StepNumberChip. It stores the chip's label, selected flag,
 * click action and changed flags. On each re-invocation by Compose it redraws the chip with those
 * stored values and the composer it is handed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Replays StudioScreenKt.StepNumberChip with the arguments it was called with (its restart scope). */
public final class StepNumberChipLambda implements Function2 {
    public final String label;
    public final boolean selected;
    /**
     * The click action is replayed as the same object, so the chip's click behaviour is unchanged
     * after a restart.
     */
    public final Function0 onClick;
    public final int changed;

    public StepNumberChipLambda(String label, boolean selected, Function0 onClick, int changed) {
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit forces the replayed call to run; the stored changed bits are used, not the
        // argument.
        StudioScreenKt.StepNumberChip(this.label, this.selected, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
