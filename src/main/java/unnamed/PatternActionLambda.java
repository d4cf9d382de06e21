/*
 * Grid-tap handler that flips one row bit in one step of the store's current pattern and writes
 * the result back through the store.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind 6: a tap on grid cell (row, step) toggles it in the store's current pattern, which then
 * counts as modified and is saved. pattern is the one the grid showed; the store's current one is
 * edited, so quick taps never work on an outdated copy.
 */
public final class PatternActionLambda implements Function2 {
    public final int kind;
    public final PatternStore store;
    public final Pattern2 pattern;

    public PatternActionLambda(int kind, PatternStore store, Pattern2 pattern) {
        this.kind = kind;
        this.store = store;
        this.pattern = pattern;
    }

    @Override
    public final Object invoke(Object rowArg, Object stepArg) {
        if (this.kind != 6) {
            throw new IllegalArgumentException("Unknown PatternActionLambda kind " + this.kind);
        }
        // Row and step arrive boxed and are read as any Number.
        int row = ((Number) rowArg).intValue();
        int step = ((Number) stepArg).intValue();
        Pattern2 current = this.store.getCurrentPattern();
        // A tap outside the TRACK_COUNT rows or the current masks is ignored; the pattern is
        // untouched and not marked dirty.
        if (row < 0 || row >= PatternStore.TRACK_COUNT || step < 0 || step >= current.masks.size()) {
            return Unit.INSTANCE;
        }
        // A new list is built and edited, so the current pattern's masks list stays unchanged.
        // Example: mask 5 at the step and row 2 tapped gives 5 ^ 4 = 1, so row 2 goes off; tapping
        // again gives 5.
        ArrayList<Integer> masks = new ArrayList<>(current.masks);
        masks.set(step, masks.get(step) ^ 1 << row);
        // 0x1ef keeps every field but the masks.
        this.store.setCurrentPattern(Pattern2.copy(current, null, null, 0, 0, masks, null, false, 0x1ef));
        this.store.setDirty(true);
        this.store.saveCurrent();
        return Unit.INSTANCE;
    }
}
