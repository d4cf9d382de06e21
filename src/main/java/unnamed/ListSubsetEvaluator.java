/*
 * Decides whether every element of the second argument's array has a ListUtils-equivalent element
 * in the first argument's array. The two argument evaluators in the list run in order against the
 * same context. An error from either gives ERROR, as does a value whose type maps to a case other
 * than 1 or 2. If either side is null or maps to case 1, the result is NULL_RESULT; otherwise it
 * is TRUE_RESULT or FALSE_RESULT.
 */
package unnamed;

import java.util.List;

public final class ListSubsetEvaluator implements Function1 {
    public final List arguments;

    public ListSubsetEvaluator(List list) {
        this.arguments = list;
    }

    @Override
    public final Object invoke(Object obj) {
        List<Expression> listE;
        List<Expression> listE2;
        EvaluationContext evaluationContext = (EvaluationContext) obj;
        // Fails fast with a NullPointerException if the context is null.
        evaluationContext.getClass();
        List list = this.arguments;
        // The evaluators are read from indexes 0 and 1, so the list needs at least two entries.
        EvalResult evalResult = (EvalResult) ((Function1) list.get(0)).invoke(evaluationContext);
        if (evalResult.isError()) {
            return EvalConstants.ERROR;
        }
        Expression value = evalResult.getValue();
        EvalResult evalResult2 = (EvalResult) ((Function1) list.get(1)).invoke(evaluationContext);
        if (evalResult2.isError()) {
            return EvalConstants.ERROR;
        }
        Expression value2 = evalResult2.getValue();
        Expression.ExpressionType expressionType = value != null ? value.getValueType() : null;
        // A null value maps to -1 and is handled like case 1: that side has no list. Case 2 is the
        // array case, whose elements are taken.
        int iOrdinal = expressionType == null ? -1 : ExpressionTypeSwitchMap.$SwitchMap$unnamed$Expression$ExpressionType[expressionType.ordinal()];
        if (iOrdinal == -1 || iOrdinal == 1) {
            listE = null;
        } else {
            if (iOrdinal != 2) {
                return EvalConstants.ERROR;
            }
            listE = value.getArrayValue().getValuesList();
        }
        Expression.ExpressionType expressionType2 = value2 != null ? value2.getValueType() : null;
        int iOrdinal2 = expressionType2 == null ? -1 : ExpressionTypeSwitchMap.$SwitchMap$unnamed$Expression$ExpressionType[expressionType2.ordinal()];
        if (iOrdinal2 == -1 || iOrdinal2 == 1) {
            listE2 = null;
        } else {
            if (iOrdinal2 != 2) {
                return EvalConstants.ERROR;
            }
            listE2 = value2.getArrayValue().getValuesList();
        }
        // Example: a first list [1,2,3] and a second list [3,1] gives TRUE_RESULT. A second list
        // [4] scans all of the first without a match and gives FALSE_RESULT. An empty second list
        // gives TRUE_RESULT even when the first is empty.
        if (listE != null && listE2 != null) {
            // Every element of the second list must have an equivalent in the first.
            loop1: for (Expression expression : listE2) {
                for (Expression expression2 : listE) {
                    ListUtils.Equality.INSTANCE.getClass();
                    boolean equal = ListUtils.areEquivalent(expression2, expression);
                    if (equal) {
                        continue loop1;
                    }
                    if (!equal) {
                        continue;
                    }
                    Errors.noWhenBranchMatched();
                    return null;
                }
                EvalResult.Companion.getClass();
                return EvalResult.FALSE_RESULT;
            }
            EvalResult.Companion.getClass();
            return EvalResult.TRUE_RESULT;
        }
        // Reached when either side lacks a list, even if the other side is an array.
        EvalResult.Companion.getClass();
        return EvalResult.NULL_RESULT;
    }
}
