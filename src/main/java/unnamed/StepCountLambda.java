/*
 * Handles a tap on a step-count chip by comparing the requested count with the store's current
 * pattern. It scans that pattern's masks from the new count upward. Any non-zero mask there means
 * the resize would drop set cells, so a SelectPatternEvent goes into the dialog state instead.
 * Otherwise the current pattern is replaced, the store is marked dirty and then saved, in that
 * order.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A step-count chip. When set cells lie at or beyond the new count, the studio asks first
 * (SelectPatternEvent, confirmed by TaskDispatcher kind 13); otherwise the pattern is resized at
 * once, counts as modified and is saved.
 */
public final class StepCountLambda implements Function0 {
    public final int steps;
    public final Pattern2 pattern;
    public final PatternStore store;
    public final MutableState dialog;

    public StepCountLambda(int steps, Pattern2 pattern, PatternStore store, MutableState dialog) {
        this.steps = steps;
        this.pattern = pattern;
        this.store = store;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // The store's pattern is read at every tap, so the comparison uses the pattern that is
        // current now.
        Pattern2 current = this.store.getCurrentPattern();
        if (this.steps == current.steps) {
            return Unit.INSTANCE;
        }
        boolean loses = false;
        // Example: shrinking to 8 steps over 16 masks checks indexes 8 to 15. Growing to 32 with
        // 16 masks runs no iterations, so growing never asks.
        for (int step = this.steps; step < current.masks.size(); step++) {
            if (current.masks.get(step) != 0) {
                loses = true;
                break;
            }
        }
        if (loses) {
            this.dialog.setValue(new SelectPatternEvent(this.steps));
        } else {
            this.store.setCurrentPattern((Pattern2) new PatternTransform(this.steps, 6).invoke(current));
            this.store.setDirty(true);
            this.store.saveCurrent();
        }
        return Unit.INSTANCE;
    }
}
