/*
 * Audition handler that plays one row's sample through SoundPlayUtils.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import taiko.virtual.instrument.SoundPlayUtils;

/** kind 0: a row label was clicked; the row's sound of pattern plays once, to audition it. */
public final class PatternUpdateLambda implements Function1 {
    public final Pattern2 pattern;
    public final int kind;

    public PatternUpdateLambda(Pattern2 pattern, int kind) {
        this.pattern = pattern;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        if (this.kind != 0) {
            throw new IllegalArgumentException("Unknown PatternUpdateLambda kind " + this.kind);
        }
        int row = ((Number) arg).intValue();
        // The row is bounded by the pattern's sounds list, not by TRACK_COUNT, and a row out of
        // range plays nothing; the fixed "studio" string goes as play's first argument.
        if (row >= 0 && row < this.pattern.sounds.size()) {
            SoundPlayUtils.INSTANCE.play("studio", this.pattern.sounds.get(row));
        }
        return Unit.INSTANCE;
    }
}
