/*
 * A literal value that keeps its payload's string form, an enabled flag and an optional
 * DescriptorType requirement. Equality and hashing use only the flag and the label. toString
 * escapes the label when the flag is set.
 */
package unnamed;

public final class TaggedValue extends LiteralValue {
    public final String label;
    public final boolean enabled;
    public final DescriptorType requirement;

    public TaggedValue(Object value, boolean enabled, DescriptorType requirement) {
        super(null);
        this.enabled = enabled;
        this.requirement = requirement;
        // value must be non-null, and its string form is taken once, here.
        this.label = value.toString();
        DescriptorType req = this.requirement;
        // A non-null requirement must report isValid. Otherwise Intrinsics2.fail is called and
        // construction ends in an exception either way.
        if (req != null && !req.isValid()) {
            Intrinsics2.fail("Failed requirement.");
            throw null;
        }
    }

    // Bit 4 of mask leaves the requirement at its default of null
    public TaggedValue(Object value, boolean enabled, DescriptorType requirement, int mask, DefaultConstructorMarker marker) {
        this(value, enabled, (mask & 4) != 0 ? null : requirement);
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (TaggedValue.class != other.getClass()) {
            return false;
        } else {
            TaggedValue that = (TaggedValue)other;
            // The requirement is left out of equality, so values that differ only there are equal.
            if (this.enabled != that.enabled) {
                return false;
            } else {
                return Intrinsics.areEqual(this.label, that.label);
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, e.g. an enabled value hashes to 31·1231 plus the
        // label's hash.
        int flagHash = this.enabled ? 1231 : 1237;
        return 31 * flagHash + this.label.hashCode();
    }

    @Override
    public String toString() {
        String in = this.label;
        if (this.enabled) {
            StringBuilder out = new StringBuilder();
             // Escaping writes into the builder. A disabled value returns the raw label.
             StringEscaper.escape(in, out);
            in = out.toString();
        }

        return in;
    }
}
