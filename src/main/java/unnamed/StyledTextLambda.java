/*
 * Restart scope for StudioScreenKt.StyledText. It stores the text, packed colour, font size, bold
 * and centred flags, modifier, and both flag words of one call. When Compose re-invokes it, it
 * redraws the text with those values and the composer it is handed.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Replays StudioScreenKt.StyledText with the arguments it was called with (its restart scope). */
public final class StyledTextLambda implements Function2 {
    public final String text;
    public final long color;
    public final int fontSize;
    public final boolean bold;
    public final Modifier modifier;
    public final boolean centered;
    public final int changed;
    /**
     * The default mask of the original call is passed back unchanged, so any parameter left at its
     * default then stays at its default on replay.
     */
    public final int defaults;

    public StyledTextLambda(String text, long color, int fontSize, boolean bold, Modifier modifier, boolean centered, int changed, int defaults) {
        this.text = text;
        this.color = color;
        this.fontSize = fontSize;
        this.bold = bold;
        this.modifier = modifier;
        this.centered = centered;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The low bit forces the replayed call to run; the stored changed bits are used, not the
        // argument.
        StudioScreenKt.StyledText(this.text, this.color, this.fontSize, this.bold, this.modifier, this.centered, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
