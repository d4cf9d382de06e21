/*
 * Steps the current pattern's tempo down or up by a fixed amount when invoked. It reads the bpm
 * from the store on every call, so repeated presses build on each other.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The tempo buttons: direction 0 lowers, 1 raises the current pattern's tempo by STEP bpm;
 * PatternStore.setBpm keeps it within 60 to 220.
 */
public final class TempoStepLambda implements Function0 {
    public static final int STEP = 5;
    public final PatternStore store;
    public final Pattern2 pattern;
    public final int direction;

    public TempoStepLambda(PatternStore store, Pattern2 pattern, int direction) {
        this.store = store;
        this.pattern = pattern;
        this.direction = direction;
    }

    @Override
    public final Object invoke() {
        int bpm = this.store.getCurrentPattern().bpm;
        // Any direction other than 0 raises the tempo: at 120 bpm, direction 0 asks for 115 and
        // direction 1 asks for 125.
        this.store.setBpm(this.direction == 0 ? bpm - STEP : bpm + STEP);
        return Unit.INSTANCE;
    }
}
