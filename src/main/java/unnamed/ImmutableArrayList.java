/*
 * Immutable set that keeps its elements twice: in order in elements, for copying and iteration,
 * and in an open-addressed hash table, for contains. The hash code is passed in ready-made, so the
 * constructor does no work, and the caller must supply consistent arrays, mask, count and hash.
 * Iteration and the list form both come from the inherited list view, starting at position 0.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableArrayList extends ImmutableSetBase {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * An empty table makes contains return false before any probing.
     */
    public static final ImmutableArrayList EMPTY =
            new ImmutableArrayList(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);

    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int count;

	public ImmutableArrayList(
        Object[] elements, int hash, Object[] table, int mask, int count) {
        this.elements = elements;
        this.hash = hash;
        this.table = table;
        this.mask = mask;
        this.count = count;
    }

	@Override
	public final boolean contains(Object target) {
        // Null is never a member, and an empty table has no slot to probe.
        if (target == null || table.length == 0) {
            return false;
        }
        // Linear probing starts at the smeared hash and steps one slot at a time, wrapping with
        // mask; with mask 7, slot 9 wraps to 1. A null slot ends the search, so the table must
        // always keep at least one empty slot.
        for (int i = PrimitiveDescriptors.smear(target.hashCode()); ; i++) {
            i &= mask;
            Object candidate = table[i];
            if (candidate == null) return false;
            if (candidate.equals(target)) return true;
        }
    }

    @Override
    public final int copyInto(Object[] dst) {
        // dst must have room for count elements from index 0, and only the first count entries of
        // elements are copied.
        System.arraycopy(elements, 0, dst, 0, count);
        return count;
    }

    @Override
    public final int getCount() { return count; }

	@Override
	public final int hashCode() {
        return hash;
    }

    @Override
    public final Iterator iterator() {
        return asList().listIterator(0);
    }

    @Override
    public final int getOffset() { return 0; }

    @Override
    public final ReadOnlyIterator listIteratorAt() {
        return asList().listIterator(0);
    }

    @Override
    public final Object[] internalArray() { return elements; }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final ImmutableSeq toImmutableSet() {
        return ImmutableSeq.asImmutableList(count, elements);
    }
}
