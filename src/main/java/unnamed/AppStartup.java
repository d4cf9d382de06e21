/*
 * Static shared state for start-up: the ready flag, the lock that guards it along with the waiting
 * list, and a handler for posting to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Start-up readiness: GameAppInitializer sets ready under LOCK and runs the activities that
 * enlisted while it was not.
 */
public final class AppStartup {
    public static final Object LOCK = new Object();
    public static final AtomicBoolean ready = new AtomicBoolean(false);
    public static final CopyOnWriteArrayList<Object> waitingActivities = new CopyOnWriteArrayList<>();
    /**
     * Built on the main looper, so it posts to the main thread whichever thread first loads this
     * class.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppStartup() {
    }
}
