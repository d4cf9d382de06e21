/*
 * Builds a composed expression from an argument list that must hold exactly two functions. invoke
 * casts both entries to ExprFunction and combines them with the two stored expression types and
 * ParseResultFunction.INSTANCE.
 */
package unnamed;

import java.util.List;

public final class ComposedFunction implements ExprFunction {
	public final Expression.Type firstFunction;
	public final Expression.Type secondFunction;

	public ComposedFunction(Expression.Type firstFunction, Expression.Type secondFunction) {
		this.firstFunction = firstFunction;
		this.secondFunction = secondFunction;
	}

	@Override
	public final Object invoke(Object input) {
		List params = (List) input;
		// Any other count is rejected through Assert.fail with that count; for example, 3 entries
		// give "...but 3 were given."
		if (params.size() != 2) {
			Assert.fail("Function should have exactly 2 params, but %d were given.", params.size());
			throw null;
		}
		ExprFunction first = (ExprFunction) params.get(0);
		ExprFunction second = (ExprFunction) params.get(1);
		ParseResultFunction result = ParseResultFunction.INSTANCE;
		return new ComposedExpression(first, second, firstFunction, secondFunction, result);
	}
}
