/*
 * Holds no fields; its constructor creates three LinkedHashSet instances.
 */
package unnamed;

import java.util.LinkedHashSet;

public class LinkedSetHolder {

    public LinkedSetHolder() {
        new LinkedHashSet<>();
        new LinkedHashSet<>();
        new LinkedHashSet<>();
    }
}
