/*
 * Ties the view's visibility to the animation's lifecycle: VISIBLE on start, GONE on end, so the
 * view takes no layout space when idle.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Shows the spinner image while its rotation runs and hides it once the rotation ends or is
 * cancelled.
 */
public final class RotationAnimationListener implements Animation.AnimationListener {
    public final ImageView view;

    public RotationAnimationListener(ImageView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
    }

    /**
     * Repeats change nothing; the view stays visible across cycles.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
