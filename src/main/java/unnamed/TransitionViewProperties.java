/*
 * Implements the TransitionProperty operations by calling the matching public View methods
 * directly: converting matrices between view and screen coordinates, setting transition alpha and
 * visibility, and setting bounds.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;

public class TransitionViewProperties extends TransitionProperty {
    @Override
    public final void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }

    @Override
    public final float getAlpha(View view) {
        // Transition alpha is separate from the value getAlpha returns, so a fade done here leaves
        // the view's own alpha unchanged.
        return view.getTransitionAlpha();
    }

    @Override
    public final void setAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final void setVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
