/*
 * Content lambda for a BoxWithConstraints. It forwards its scope and composer to
 * StudioWidgets.stepGridContent, together with the captured density, pattern, pattern state,
 * cell-tap handler and current-step supplier. Only kind 0 is defined, and any other kind throws
 * when invoked. The incoming changed argument is ignored, and 0 is always passed on.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * kind 0: the step grid inside its BoxWithConstraints (StudioWidgets.stepGridContent): cells sized
 * from the constraints, taps on cells to onCellTap, the playing step from currentStep.
 */
public final class StepGridLambda implements Function3 {
    public final Density density;
    public final Pattern2 pattern;
    public final State patternState;
    public final Function2 onCellTap;
    public final Function0 currentStep;
    public final int kind;

    public StepGridLambda(Density density, Pattern2 pattern, State patternState, Function2 onCellTap, Function0 currentStep, int kind) {
        this.density = density;
        this.pattern = pattern;
        this.patternState = patternState;
        this.onCellTap = onCellTap;
        this.currentStep = currentStep;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        if (this.kind != 0) {
            throw new IllegalArgumentException("Unknown StepGridLambda kind " + this.kind);
        }
        BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeArg;
        Composer composer = (Composer) composerArg;
        // The scope carries the box's constraints, from which stepGridContent derives the cell
        // sizes.
        StudioWidgets.stepGridContent(scope, this.density, this.pattern, this.patternState, this.onCellTap, this.currentStep, composer, 0);
        return Unit.INSTANCE;
    }
}
