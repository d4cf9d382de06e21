/*
 * A delayed Runnable that checks its activity is still alive and then acts according to its kind;
 * any other kind does nothing.
 */
package taiko.virtual.instrument;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The older screens' delayed steps: kind 20 moves BeforeSplashScreen on to HomeActivity, kind 21
 * hides TaikoActivity's loading overlay once its samples have had time to load.
 */
public final class DelayedScreenTask implements Runnable {
    public final int kind;
    public final Activity activity;

    public DelayedScreenTask(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A delayed step can fire after the user has left the screen, so a finishing or destroyed
        // activity is skipped.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 20:
                activity.startActivity(new Intent(activity, HomeActivity.class));
                // Finishing the splash screen removes it from the back stack, so Back does not
                // return to it.
                activity.finish();
                return;
            case 21:
                // Kind 21 may only be created with a TaikoActivity, otherwise this cast throws.
                TaikoActivity taikoActivity = (TaikoActivity) activity;
                // The binding may already be null, and then the overlay is left untouched.
                if (taikoActivity.binding != null) {
                    taikoActivity.binding.progressCustom.setVisibility(View.GONE);
                }
                return;
            default:
        }
    }
}
