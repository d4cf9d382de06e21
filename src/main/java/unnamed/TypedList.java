/*
 * List contract extended with asList, which returns a List.
 */
package unnamed;

import java.util.List;

public interface TypedList extends List {
    List asList();
}
