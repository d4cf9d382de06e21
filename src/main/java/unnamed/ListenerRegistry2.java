/*
 * Holds one shared static set that keeps insertion order and ignores duplicates.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ListenerRegistry2 {

    public static final LinkedHashSet registry = new LinkedHashSet();
}
