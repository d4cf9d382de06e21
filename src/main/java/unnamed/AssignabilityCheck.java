/*
 * Runs the first two sub-matchers against one evaluation context and compares what they return.
 * Each result item must be a group. Its members are then tested pair by pair with
 * ListUtils.isAssignable. An EmptyOption from either sub-matcher, or an item kind outside the
 * handled switch slots, short-circuits to EmptyOption.INSTANCE. When both sides supply member
 * lists, the answer is MATCH or NO_MATCH; otherwise it is NOT_APPLICABLE.
 */
package unnamed;

import java.util.List;

public final class AssignabilityCheck implements Matcher {

    /**
     * Only the first two entries are read, so the list needs at least two or matches throws
     * IndexOutOfBoundsException.
     */
    public final List matchers;

    public AssignabilityCheck(List list) {
        this.matchers = list;
    }

    @Override
    public final Object matches(Object obj) {
        EvaluationContext evaluationContext = (EvaluationContext) obj;
        // A null context throws NullPointerException before any sub-matcher runs.
        evaluationContext.getClass();
        List matchers = this.matchers;
        EvalResult evalResult = (EvalResult) ((Matcher) matchers.get(0)).matches(evaluationContext);
        // A result whose isEnabled is true, as EmptyOption.INSTANCE's is, is returned without
        // running the second matcher.
        if (evalResult.isEnabled()) {
            return EmptyOption.INSTANCE;
        }
        Item item = evalResult.getResult();
        EvalResult evalResult2 = (EvalResult) ((Matcher) matchers.get(1)).matches(evaluationContext);
        if (evalResult2.isEnabled()) {
            return EmptyOption.INSTANCE;
        }
        Item item2 = evalResult2.getResult();
        Item.Kind kind;
        if (item != null) {
            kind = item.getKind();
        } else {
            kind = null;
        }
        int kindIndex;
        // A null item maps to -1 and is handled like slot 1: no member list, not a failure.
        if (kind == null) {
            kindIndex = -1;
        } else {
            kindIndex = ItemKindSwitch.$SwitchMap$unnamed$Item$Kind[kind.ordinal()];
        }
        List elements;
        // Slot 2 supplies the group's members; any other nonzero slot ends the check with
        // EmptyOption.INSTANCE.
        if (kindIndex != -1 && kindIndex != 1) {
            if (kindIndex != 2) {
                return EmptyOption.INSTANCE;
            }
            elements = item.asGroup().getMembers();
        } else {
            elements = null;
        }
        Item.Kind kind2;
        if (item2 != null) {
            kind2 = item2.getKind();
        } else {
            kind2 = null;
        }
        int kindIndex2;
        if (kind2 == null) {
            kindIndex2 = -1;
        } else {
            kindIndex2 = ItemKindSwitch.$SwitchMap$unnamed$Item$Kind[kind2.ordinal()];
        }
        List elements2;
        if (kindIndex2 != -1 && kindIndex2 != 1) {
            if (kindIndex2 != 2) {
                return EmptyOption.INSTANCE;
            }
            elements2 = item2.asGroup().getMembers();
        } else {
            elements2 = null;
        }
        // Both sides need members: for example, a null first item with a group second item gives
        // NOT_APPLICABLE. The first assignable pair returns MATCH; empty lists give NO_MATCH.
        if (elements != null && elements2 != null) {
            for (Item it : (List<Item>) elements) {
                for (Item other : (List<Item>) elements2) {
                    boolean assignable = ListUtils.isAssignable(it, other);
                    if (assignable) {
                        return EvalResult.MATCH;
                    }
                    if (!assignable) {
                        continue;
                    }
                    Errors.unreachable();
                    return null;
                }
            }
            return EvalResult.NO_MATCH;
        }
        return EvalResult.NOT_APPLICABLE;
    }
}
