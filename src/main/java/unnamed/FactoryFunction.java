/*
 * Turns a one-element list of Function1 into a new WrappedFunction holding that element and both
 * stored ExpressionType values.
 */
package unnamed;

import java.util.List;

public final class FactoryFunction implements Function1 {
    public final Item.ExpressionType firstFactory;

    public final Item.ExpressionType secondFactory;

    public FactoryFunction(Item.ExpressionType firstFactory, Item.ExpressionType secondFactory) {
        this.firstFactory = firstFactory;
        this.secondFactory = secondFactory;
    }

    @Override
    public final Object apply(Object input) {
        List<Function1> params = (List<Function1>) input;
        if (params.size() != 1) {
            Utils.fail("Function should have exactly 1 params, but %d were given.", params.size());
            // If Utils.fail returns, throw null raises NullPointerException, so a wrong count
            // never yields a result.
            throw null;
        }
        return new WrappedFunction(params.get(0), firstFactory, secondFactory);
    }
}
