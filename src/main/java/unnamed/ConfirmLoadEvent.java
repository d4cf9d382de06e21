/*
 * Immutable event wrapping a Pattern2; equality, hash code and text form all come from that
 * pattern alone.
 */
package unnamed;

public final class ConfirmLoadEvent implements StudioDialog {

    public final Pattern2 pattern;

    public ConfirmLoadEvent(Pattern2 pattern) {
        // Rejects a null pattern with NullPointerException, so equals and hashCode can dereference
        // it without checks.
        pattern.getClass();
        this.pattern = pattern;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmLoadEvent) || !this.pattern.equals(((ConfirmLoadEvent) obj).pattern)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.pattern.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfirmLoad(pattern=" + this.pattern + ")";
    }
}
