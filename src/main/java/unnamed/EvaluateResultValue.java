/*
 * Wraps a successfully evaluated Expression as a result that is always resolved and never an error
 * or unknown; the superclass receives null.
 */
package unnamed;

public final class EvaluateResultValue extends EvalResult {

    public final Expression value;

    public final boolean resolved;

    public EvaluateResultValue(Expression expression) {
        super(null);
        this.value = expression;
        this.resolved = true;
    }

    @Override
    public Expression getValue() {
        return this.value;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public boolean isResolved() {
        return this.resolved;
    }

    @Override
    public boolean isUnknown() {
        return false;
    }

    /**
     * Two results are equal when their wrapped expressions are equal, so the resolved flag takes
     * no part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EvaluateResultValue)) {
            return false;
        }
        EvaluateResultValue evaluateResultValue = (EvaluateResultValue) obj;
        if (!Intrinsics.areEqual(this.value, evaluateResultValue.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing depends on value alone, matching equals.
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "EvaluateResultValue(value=" + this.value + ")";
    }
}
