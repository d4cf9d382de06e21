/*
 * Export state carrying the current progress fraction. Equality uses Float.compare on progress, so
 * states with different progress values compare unequal.
 */
package unnamed;

/** An export is under way; progress runs from 0 to 1. */
public final class ExportRunning implements ExportState {
    public final float progress;

    public ExportRunning(float progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof ExportRunning && Float.compare(((ExportRunning) obj).progress, this.progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.progress);
    }
}
