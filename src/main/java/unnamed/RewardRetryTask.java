/*
 * Holds the activity weakly, so a pending retry does not keep it alive.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * Posted by RewardedAdLoadListener 5 s after a failed rewarded load: clears itself from the
 * activity and loads again while the activity is alive.
 */
public final class RewardRetryTask implements Runnable {
    public final WeakReference activityRef;
    public final boolean forced;

    public RewardRetryTask(WeakReference activityRef, boolean forced) {
        this.activityRef = activityRef;
        this.forced = forced;
    }

    @Override
    public void run() {
        AdActivity activity = (AdActivity) activityRef.get();
        if (activity == null) return;
        // Cleared only when the activity still points at this task, so a newer task stored later
        // is left in place.
        if (activity.pendingCleanupTask == this) {
            activity.pendingCleanupTask = null;
        }
        // A finishing or destroyed activity gets no new load.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.loadRewarded(forced);
        }
    }
}
