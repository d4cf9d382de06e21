/*
 * Carries the step count a pattern change would switch to. Events with the same count compare
 * equal, so the dialog state does not change when the same event is set again.
 */
package unnamed;

/**
 * Studio dialog state: asks before the pattern changes to patternType steps, since set cells
 * beyond the new end would be lost.
 */
public final class SelectPatternEvent implements StudioDialog {
    public final int patternType;

    public SelectPatternEvent(int patternType) {
        this.patternType = patternType;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof SelectPatternEvent && ((SelectPatternEvent) obj).patternType == this.patternType;
    }

    @Override
    public final int hashCode() {
        // The step count itself serves as the hash, which agrees with equals because equal events
        // have equal counts.
        return this.patternType;
    }

    @Override
    public final String toString() {
        return "StepsLost(steps=" + this.patternType + ")";
    }
}
