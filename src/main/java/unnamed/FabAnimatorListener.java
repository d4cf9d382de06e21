/*
 * Animator listener for one run of a FAB controller's hide animation. On start it makes the view
 * visible, marks the controller as animating and records the animator. On end it clears that
 * state. Unless the run was cancelled, it also applies the final hidden visibility and notifies
 * the optional callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FabAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Set on cancel and reset on start; it is checked at end because Android calls onAnimationEnd
     * after a cancel as well.
     */
    public boolean cancelled;
    public final FabAnimationController fab;
    public final boolean visible;
    public final VisibilityCallback callback;

    public FabAnimatorListener(FabAnimationController fab, boolean visible, VisibilityCallback callback) {
        this.fab = fab;
        this.visible = visible;
        this.callback = callback;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // State is reset even on a cancelled run, so the controller is not left marked as
        // animating.
        fab.animState = 0;
        fab.currentAnimator = null;
        if (!cancelled) {
            FabVisibilityView view = fab.view;
            boolean fromUser = visible;
            // visible picks the end state: true gives GONE (8) and false gives INVISIBLE (4). The
            // same value is also passed as the second argument.
            view.setInternalVisibility(fromUser ? 8 : 4, fromUser);
            VisibilityCallback listener = callback;
            if (listener != null) {
                com.google.android.material.floatingactionbutton.b materialCallback = (com.google.android.material.floatingactionbutton.b) listener;
                materialCallback.a.a(materialCallback.b);
            }

        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // The view is made VISIBLE (0) for the whole run so it can be seen while it animates.
        fab.view.setInternalVisibility(0, visible);
        fab.animState = 1;
        fab.currentAnimator = animator;
        cancelled = false;
    }
}
