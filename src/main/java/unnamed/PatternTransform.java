/*
 * Resize function that maps a Pattern2 to a new one with this.steps columns and keeps its id,
 * name, bpm, sounds, builtIn and titleRes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * kind 6: the pattern resized to steps columns. Masks are cut or padded with empty steps. Dividers
 * on every fourth step are laid out again for the new length; other dividers keep those still
 * inside the pattern (a divider on every fourth step when none is left).
 */
public final class PatternTransform implements Function1 {
    public final int steps;
    public final int kind;

    public PatternTransform(int steps, int kind) {
        this.steps = steps;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 6: {
                Pattern2 pattern = (Pattern2) arg;
                int steps = this.steps;
                ArrayList<Integer> masks = new ArrayList<>(steps);
                // Example: going from 16 steps to 8 keeps masks 0 to 7; going from 8 to 12 adds
                // four 0 masks at the end.
                for (int step = 0; step < steps; step++) {
                    masks.add(step < pattern.masks.size() ? pattern.masks.get(step) : 0);
                }
                ArrayList<Integer> dividers = new ArrayList<>();
                for (Integer divider : pattern.dividers) {
                    // Dividers at or past the new length are dropped.
                    if (divider < steps) {
                        dividers.add(divider);
                    }
                }
                // Dividers on every fourth step stay so for the new length.
                List<Integer> kept = dividers.isEmpty() || pattern.dividers.equals(Pattern2.everyFourth(pattern.steps))
                        ? Pattern2.everyFourth(steps) : dividers;
                // Examples: dividers [0, 4, 8, 12] on 16 steps resized to 24 give [0, 4, 8, 12,
                // 16, 20]. Custom [0, 6] resized to 4 keeps [0]. Custom [6] resized to 4 leaves
                // none, so [0] is laid out. The every-fourth test uses the old steps field.
                return new Pattern2(pattern.id, pattern.name, pattern.bpm, steps, masks, pattern.sounds, kept, pattern.builtIn,
                        pattern.titleRes);
            }
            default:
                throw new IllegalArgumentException("Unknown PatternTransform kind " + this.kind);
        }
    }
}
