/*
 * Collects name/value attributes in insertion order and hands them back, in that order, through
 * the AttributeSource iterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class AttributeCollection implements AttributeSource {
    public final ArrayList entries = new ArrayList<>();

    /**
     * Takes the value before the name, the reverse of the Attribute constructor; duplicate names
     * are kept as separate entries.
     */
    public final void addAttribute(Object value, String name) {
        Attribute attribute = new Attribute(name, value);
        this.entries.add(attribute);
    }

    @Override // unnamed.AttributeSource
    public final Iterator iterator() {
        return this.entries.iterator();
    }
}
