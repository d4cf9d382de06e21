/*
 * Replays an activity's started event by calling onActivityStarted on whatever lifecycle callbacks
 * it is handed, passing the one Activity it holds.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import j$.util.Objects;

public final class ActivityStartedDispatcher implements ActivityCallbackDispatcher {

    public final Activity activity;

    public ActivityStartedDispatcher(ActivityLifecycleTracker tracker, Activity activity) {
        this.activity = activity;
        // The tracker is only checked for null and is not stored.
        Objects.requireNonNull(tracker);
    }

    @Override
    public void register(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityStarted(this.activity);
    }
}
