/*
 * Layout policy singleton whose measure never reads the measurables list. It reports a layout
 * sized from the width and height taken from the constraints and places through PlacementLambda
 * case 5, while all four intrinsic queries go to LayoutDefaults with this policy passed along.
 */
package unnamed;

import java.util.List;

public final class EmptyLayoutPolicy implements LayoutPolicy {
    public static final EmptyLayoutPolicy INSTANCE = new EmptyLayoutPolicy();

    @Override
    public final MeasureOutcome measure(MeasureContext measure, List measurables, long constraints) {
        return LayoutDefaults.layout(measure, ConstraintValues.widthOf(constraints), ConstraintValues.heightOf(constraints), new PlacementLambda(5));
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        return LayoutDefaults.maxIntrinsicWidth(this, scope, list, i);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope scope, List list, int i) {
        return LayoutDefaults.maxIntrinsicHeight(this, scope, list, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope scope, List list, int i) {
        return LayoutDefaults.minIntrinsicWidth(this, scope, list, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope scope, List list, int i) {
        return LayoutDefaults.minIntrinsicHeight(this, scope, list, i);
    }
}
