/*
 * Evaluates an expression string against a parameter list string and returns one of three
 * outcomes. An unparseable list or an item that fails to resolve gives EmptyOption. Invalid input
 * gives EvalResult.UNKNOWN. A resolved item comes back wrapped in EvaluateResultValue.
 */
package unnamed;

public final class ParseResultFunction implements Function2 {
    public static final ParseResultFunction INSTANCE = new ParseResultFunction();

    @Override
    public final Object invoke(Object first, Object second) {
        // The first argument is the expression and the second is the parameter list; both must be
        // Strings.
        String exp = (String) first;
        String paramList = (String) second;
        ExpressionParser parser = null;
        try {
            parser = ExpressionParser.parse(paramList);
        } catch (Exception e) {
            // An unparseable parameter list is handled as a missing one below.
        }
        EvalResult evalResult;
        if (parser == null) {
            evalResult = EmptyOption.INSTANCE;
            return evalResult;
        } else {
            ExpressionInput expressionInput = new ExpressionInput(parser, exp);
            // Validity is checked before resolution, so invalid input yields UNKNOWN rather than
            // EmptyOption.
            if (!expressionInput.isValid()) {
                return EvalResult.UNKNOWN;
            }
            try {
                Item item = ItemResolver.Companion.resolve(expressionInput);
                evalResult = new EvaluateResultValue(item);
                return evalResult;
            } catch (IllegalArgumentException e) {
                evalResult = EmptyOption.INSTANCE;
                return evalResult;
            }
        }
    }

}
