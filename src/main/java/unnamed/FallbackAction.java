/*
 * Reports a purchase that cannot start. run() accepts only kind 13, stays silent when the activity
 * is finishing or destroyed, and otherwise posts a short toast through the activity's UI thread,
 * so it may be called from any thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * Runs when the remove-ads purchase started from the video premium offer cannot go ahead (no
 * activity, billing not ready, product not found, flow not launched): kind 13 tells the user with
 * a short toast on the activity's UI thread, unless the activity is already going away.
 */
public final class FallbackAction implements Runnable {
    public final int kind;
    public final Activity activity;
    public final Context context;

    public FallbackAction(int kind, Activity activity, Context context) {
        this.kind = kind;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        if (kind != 13) {
            throw new IllegalArgumentException("Unknown FallbackAction kind " + kind);
        }
        // Checked before posting, so nothing appears once the screen is closing.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Toasts need the UI thread; runOnUiThread runs the lambda at once when already on it and
        // otherwise queues it there.
        activity.runOnUiThread(() -> Toast.makeText(context, "Purchase is not available right now", Toast.LENGTH_SHORT).show());
    }
}
