/*
 * Restart scope for StudioScreenKt.StepGrid. It keeps every argument of one call. Each time
 * Compose re-invokes it, it calls StepGrid again with those same values and the composer it is
 * handed, so the scope redraws the grid from the stored pattern.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Replays StudioScreenKt.StepGrid with the arguments it was called with (its restart scope). */
public final class StepGridRecord implements Function2 {
    public final Pattern2 pattern;
    public final Function0 onBackgroundClick;
    public final Function2 launch;
    public final Function1 update;
    public final Modifier modifier;
    /**
     * The original call's changed flags. OR-ing in 1 at replay leaves the other bits as they were.
     */
    public final int changed;

    public StepGridRecord(Pattern2 pattern, Function0 onBackgroundClick, Function2 launch, Function1 update, Modifier modifier, int changed) {
        this.pattern = pattern;
        this.onBackgroundClick = onBackgroundClick;
        this.launch = launch;
        this.update = update;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit forces the replayed call to run; the stored changed bits are used, not the
        // argument.
        StudioScreenKt.StepGrid(this.pattern, this.onBackgroundClick, this.launch, this.update, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
