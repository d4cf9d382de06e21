/*
 * Holds the injected alarm scheduler, clock and logger for delayed work, plus a pending-work map
 * that each instance creates empty. No other logic lives here.
 */
package unnamed;

import java.util.HashMap;

public class DelayedWorkTracker {
    public static final String TAG = LogTags.tag("DelayedWorkTracker");
    public final AlarmScheduler alarmManager;
    public final WorkClock clock;
    public final WorkLogger logger;
    public final HashMap pendingWork;

    public DelayedWorkTracker(AlarmScheduler alarmManager, WorkClock clock, WorkLogger logger) {
        this.alarmManager = alarmManager;
        this.clock = clock;
        this.logger = logger;
        this.pendingWork = new HashMap<>();
    }
}
