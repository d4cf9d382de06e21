/*
 * List contract that also promises fast indexed access and can produce a slice of a given size.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {
    IndexedList slice(int size);
}
