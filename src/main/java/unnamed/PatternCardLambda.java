/*
 * Compose restart lambda that calls PatternCard again with the pattern, selection and callbacks
 * captured at its first call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Replays StudioScreenKt.PatternCard with the arguments it was called with (its restart scope). */
public final class PatternCardLambda implements Function2 {
    public final Pattern2 pattern;
    public final boolean selected;
    public final Function0 onClick;
    public final Function0 onDelete;
    /**
     * The change flags of that first call, replayed each time.
     */
    public final int changed;

    public PatternCardLambda(Pattern2 pattern, boolean selected, Function0 onClick, Function0 onDelete, int changed) {
        this.pattern = pattern;
        this.selected = selected;
        this.onClick = onClick;
        this.onDelete = onDelete;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // changedArg is only checked for null, which throws NullPointerException; its value is not
        // used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit forces the replayed call to run; the stored changed bits are used, not the
        // argument.
        StudioScreenKt.PatternCard(this.pattern, this.selected, this.onClick, this.onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
