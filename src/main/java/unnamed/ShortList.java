/*
 * Backs a growable short list with an array whose length is the capacity, while size counts the
 * elements in use.
 */
package unnamed;

import java.util.Arrays;

public final class ShortList extends PrimitiveBuffer {
    public short[] elements;
    public int size;

    private ShortList(short[] elements) {
        // A null array fails here, before any field is set.
        elements.getClass(); // throws NullPointerException
        this.elements = elements;
        this.size = elements.length;
        // The array grows to at least 10 slots. A 3-element input doubles to 6, which is below 10,
        // so the capacity becomes 10 while size stays 3.
        this.ensureCapacity(10);
    }

    @Override
    public final Object toArray() {
        // Only the first size elements are copied, so spare capacity never appears in the result.
        return ShortArrayBox.box(Arrays.copyOf(this.elements, this.size));
    }

    @Override
    public final void ensureCapacity(int minCapacity) {
        int oldSize = this.elements.length;
        if (oldSize < minCapacity) {
            int newSize = oldSize * 2;
            // The capacity grows to whichever is larger, double the old length or minCapacity. For
            // example, length 4 with minimum 5 grows to 8.
            short[] newArray = Arrays.copyOf(this.elements, minCapacity < newSize ? newSize : minCapacity);
            this.elements = newArray;
        }
    }

    @Override
    public final int size() {
        return this.size;
    }

    public ShortList(short[] values, ConstructorMarker marker) {
        this(values);
    }
}
