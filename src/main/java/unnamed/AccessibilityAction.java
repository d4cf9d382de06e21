/*
 * Immutable value that pairs a label with a v72 action, with value-based equality, hashing and a
 * readable toString.
 */
package unnamed;

public final class AccessibilityAction {
    public final String label;
    public final v72 action;

    @Override
    public final String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ")";
    }

    @Override
    public final int hashCode() {
        String label = this.label;
        // The hash is 31 times the label's hash plus the action's hash, with null counting as 0,
        // so a label and action that are both null hash to 0.
        int result = (label != null ? label.hashCode() : 0) * 31;
        v72 action = this.action;
        return result + (action != null ? action.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        } else if (!(that instanceof AccessibilityAction)) {
            return false;
        } else {
            AccessibilityAction other = (AccessibilityAction) that;
            // Fields are compared with ts2.a, label first, so the action is only checked when the
            // labels match.
            if (!ts2.a(this.label, other.label)) {
                return false;
            } else {
                return ts2.a(this.action, other.action);
            }
        }
    }

    public AccessibilityAction(String label, v72 action) {
        this.label = label;
        this.action = action;
    }
}
