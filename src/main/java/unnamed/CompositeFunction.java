/*
 * Turns a list of exactly two Function2 values into a PairedFunction of the first and the second.
 * A null list throws NullPointerException, and any other size goes to Assert.fail with the actual
 * count.
 */
package unnamed;

import java.util.List;

public final class CompositeFunction implements Function2 {
    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        list.getClass();
        if (list.size() == 2) {
            Function2 first = (Function2) list.get(0);
            Function2 second = (Function2) list.get(1);
            return new PairedFunction(first, second);
        }
        Assert.fail("Function should have exactly 2 params, but %d were given.", list.size());
        throw null;
    }
}
