/*
 * Forwards each application activity-lifecycle event to a dispatcher as a task object that carries
 * this forwarder and the activity, so handling happens wherever the dispatcher runs tasks rather
 * than inside the callback. Saving instance state is the exception. That callback enqueues a task
 * that fills a holder, then blocks for the result so it can copy it into the outgoing bundle
 * before returning.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import j$.util.Objects;

 public final class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {


    public ActivityLifecycleForwarder(TaskDispatcher dispatcher) {
        super();
        // A null dispatcher fails at construction instead of on the first lifecycle event.
        Objects.requireNonNull(dispatcher);
        this.dispatcher = dispatcher;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        dispatcher.enqueue(new ActivityCreatedTask(this, savedInstanceState, activity));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatcher.enqueue(new ActivityDestroyedTask(this, activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatcher.enqueue(new ActivityPausedTask(this, activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatcher.enqueue(new ActivityResumedTask(this, activity));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // The holder is shared with the task, which fills it from the dispatcher side while this
        // thread waits on it.
        AppPreferences holder = new AppPreferences();
        dispatcher.enqueue(new ActivitySaveStateTask(this, activity, holder));
        // Waits with a limit of 50 for the task's bundle. A null result leaves outState unchanged;
        // otherwise every entry is copied in.
        Bundle bundle = holder.awaitBundle(50L);
        if (bundle != null) {
            outState.putAll(bundle);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatcher.enqueue(new ActivityStartedTask(this, activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatcher.enqueue(new ActivityStoppedTask(this, activity));
    }

    public final TaskDispatcher dispatcher;
}
