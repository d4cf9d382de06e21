package unnamed;

import android.app.Application;

/**
 * Registers activity lifecycle callbacks.
 */
public interface ActivityLifecycleRegistrar {

    /**
     * Registers a listener to receive Activity lifecycle callbacks.
     *
     * @param activityLc The listener to register.
     */
    void register(Application.ActivityLifecycleCallbacks activityLc);
}
