/*
 * Read-only list over the first length slots of a backing array, which it keeps by reference. The
 * inherited list code reads it through internalArray, internalArrayStart and internalArrayEnd, and
 * EMPTY is one shared zero-length instance.
 */
package unnamed;

import j$.util.Objects;

public class ImmutableArray extends BaseImmutableList {
    public final transient Object[] elements;
    public final transient int length;
    public static final ImmutableArray EMPTY = new ImmutableArray(new Object[0], 0);

    public ImmutableArray(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object get(int index) {
        // Indexes are checked against length, not the array size, and a null slot fails here
        // instead of being returned.
        Preconditions3.checkElementIndex(index, this.length);
        Object obj = this.elements[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        Object[] objArr = this.elements;
        int count = this.length;
        System.arraycopy(objArr, 0, dst, offset, count);
        // Returns the next free index in dst: offset 2 with length 3 fills slots 2 to 4 and
        // returns 5.
        return offset + count;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
