/*
 * A random-access List that can also produce a slice from one int argument.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList2 extends List, RandomAccess {
    IndexedList2 slice(int i);
}
