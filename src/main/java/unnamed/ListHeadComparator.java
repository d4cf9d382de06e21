/*
 * Orders lists by their first elements, which must be OrderedEntry values compared with compareTo;
 * an empty list makes get(0) throw. A single stateless instance is shared through INSTANCE.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

public final class ListHeadComparator implements Comparator {

    public static final ListHeadComparator INSTANCE = new ListHeadComparator();

    private ListHeadComparator() {}

    @Override
    public final int compare(Object left, Object right) {
        List rightList = (List) right;
        return ((OrderedEntry) ((List) left).get(0)).compareTo((OrderedEntry) rightList.get(0));
    }
}
