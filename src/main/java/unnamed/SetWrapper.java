/*
 * BaseSetWrapper over the given set, adding no members of its own.
 */
package unnamed;

import java.util.Set;

public final class SetWrapper extends BaseSetWrapper {
    public SetWrapper(Set messages) {
        super(messages);
    }
}
