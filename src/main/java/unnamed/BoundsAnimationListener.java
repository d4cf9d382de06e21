/*
 * Computes one frame of a bounds transition. Each animator update pushes the animated fraction
 * into the manager's interpolator, builds a new ViewState from the start state and applies it to
 * the target view, with that manager as the only list entry. Bounds are keyed by single-bit flags,
 * and only flags set in the change mask move.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public class BoundsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TransitionManager transition;
    public final ViewState startState;
    public final ViewState endState;
    public final int changeFlags;
    public final View targetView;

    public BoundsAnimationListener(TransitionManager.Config.Builder builder, TransitionManager manager, ViewState start, ViewState end, int flags, View view) {
        this.transition = manager;
        this.startState = start;
        this.endState = end;
        this.changeFlags = flags;
        this.targetView = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float animatedFraction = animator.getAnimatedFraction();
        TransitionManager manager = this.transition;
        // The fraction must be set before getInterpolated is read, because both calls go through
        // the same interpolator object held by the manager.
        manager.interpolator.setFraction(animatedFraction);
        float interpolatedFraction = manager.interpolator.getInterpolated();
        PathInterpolator pathInterpolator = TransitionManager.Config.PATH_INTERPOLATOR;
        ViewState startState = this.startState;
        ViewState.Builder builder = new ViewState.Builder(startState);
        int i2 = 1;
        while (true) {
            ViewState.Editor editor = builder.editor;
            // The key doubles on each pass, so the ten keys 1, 2, 4 up to 512 are visited.
            // Unflagged keys keep their start bounds.
            if (i2 <= 512) {
                if ((this.changeFlags & i2) == 0) {
                    editor.put(i2, startState.bounds.get(i2));
                } else {
                    ViewBounds startSide = startState.bounds.get(i2);
                    ViewBounds endSide = this.endState.bounds.get(i2);
                    // Each side's offset is start minus end, scaled by the remaining fraction and
                    // rounded by adding 0.5 before truncating. Left going from 100 to 40 at
                    // fraction 0.25 gives 60 × 0.75 + 0.5 = 45.5, stored as 45. The offset reaches
                    // 0 at fraction 1.
                    int i3 = (int) ((startSide.left - endSide.left) * (1.0f - interpolatedFraction) + 0.5d);
                    int i4 = (int) ((startSide.top - endSide.top) * (1.0f - interpolatedFraction) + 0.5d);
                    int i5 = (int) ((startSide.right - endSide.right) * (1.0f - interpolatedFraction) + 0.5d);
                    editor.put(i2, ViewState.interpolate(startSide, i3, i4, i5, (int) ((startSide.bottom - endSide.bottom) * (1.0f - interpolatedFraction) + 0.5d)));
                }
                i2 <<= 1;
            } else {
                ViewState state = editor.build();
                List<TransitionManager> managers = Collections.singletonList(manager);
                TransitionManager.Config.applyState(this.targetView, state, managers);
                return;
            }
        }
    }
}
