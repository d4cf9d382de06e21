/*
 * Evaluates two fetchers against the same context and combines their items with a merger. If
 * either fetch is empty, the whole result is empty. An item whose type maps to anything other than
 * the first mapped case must match its expected type, or the result is empty. The merger runs on
 * both items' text only when both sides produced a matching item; otherwise NONE is returned.
 */
package unnamed;

public final class MergingFetcher implements UnaryFunction {
    public final UnaryFunction primaryFetcher;
    public final UnaryFunction secondaryFetcher;
    public final Item.ExpressionType primaryType;
    public final Item.ExpressionType secondaryType;
    public final BinaryFunction merger;

    public MergingFetcher(UnaryFunction pf, UnaryFunction sf, Item.ExpressionType pt, Item.ExpressionType st, BinaryFunction merger) {
        this.primaryFetcher = pf;
        this.secondaryFetcher = sf;
        this.primaryType = pt;
        this.secondaryType = st;
        this.merger = merger;
    }

    @Override
    public final Object invoke(Object context) {
        EvaluationContext ctx = (EvaluationContext) context;
        // getClass() acts as a null check: a null context throws NullPointerException here, before
        // any fetch runs.
        ctx.getClass();
        EvalResult pr = (EvalResult) primaryFetcher.invoke(ctx);
        if (pr.isEmpty()) return EmptyOption.INSTANCE;

        // The secondary fetcher runs only after the primary result proves non-empty, so an empty
        // primary skips it.
        EvalResult sr = (EvalResult) secondaryFetcher.invoke(ctx);
        if (sr.isEmpty()) return EmptyOption.INSTANCE;

        Item pi = pr.getItem();
        Item.ExpressionType pt = pi != null ? pi.getType() : null;
        Item ps = null;
        // A missing type or the first mapped case leaves this side unset
        if (pt != null && ItemWhenMappings.$SwitchMap$unnamed$Item$ExpressionType[pt.ordinal()] != 1) {
            // A typed item of the wrong type aborts with an empty result instead of falling
            // through to NONE.
            if (pt != this.primaryType) {
                return EmptyOption.INSTANCE;
            }

            ps = pr.getItem();
        }

        Item si = sr.getItem();
        Item.ExpressionType st = si != null ? si.getType() : null;
        Item ss = null;
        if (st != null && ItemWhenMappings.$SwitchMap$unnamed$Item$ExpressionType[st.ordinal()] != 1) {
            if (st != this.secondaryType) {
                return EmptyOption.INSTANCE;
            }

            ss = sr.getItem();
        }

        // Example: if both items carry their expected types, the merger gets the primary text and
        // then the secondary text, and its result is returned; if either item had a null type,
        // NONE is returned instead.
        if (ps != null && ss != null)
            return (EvalResult) this.merger.invoke(ps.getText(), ss.getText());

        // NONE differs from EmptyOption: both fetches succeeded, but at least one side had no
        // usable item.
        return EvalResult.NONE;
    }
}
