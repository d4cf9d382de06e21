/*
 * Predicate over Pattern2 values, for filtering lists.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * kind 1: the predicate that matches the saved patterns with entry's id (SaveUnsavedTask removes
 * them from the saved list).
 */
public final class PatternTask implements Function1 {
    public final Pattern2 entry;
    public final int kind;

    public PatternTask(Pattern2 entry, int kind) {
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 1:
                // Only ids are compared, so an edited copy with the same id matches too; an
                // argument that is not a Pattern2 throws ClassCastException.
                return ((Pattern2) arg).id.equals(this.entry.id);
            default:
                throw new IllegalArgumentException("Unknown PatternTask kind " + this.kind);
        }
    }
}
