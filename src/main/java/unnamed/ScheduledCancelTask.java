package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds a callback together with an optional scheduled timeout task.
 */
public final class ScheduledCancelTask {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);

    public final PendingCallback callback;
    public final CallbackDispatcher dispatcher;

    // stays null when no positive timeout was given
    public volatile ScheduledFuture timeoutFuture;

    /**
     * @param dispatcher the dispatcher
     * @param timeout    the timeout
     * @param callback   the callback
     */
    public ScheduledCancelTask(CallbackDispatcher dispatcher, ScheduledExecutorService executorService, long timeout, PendingCallback callback) {
        this.callback = callback;
        this.dispatcher = dispatcher;
        if (timeout > 0) {
            // The delay is in milliseconds. A zero or negative timeout schedules no task at all.
            timeoutFuture = executorService.schedule(new TimeoutTask(this, dispatcher, callback), timeout,
                    TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Cancels the timeout task and delivers the callback with {@code false}; only the first call has an effect.
     */
    public final void cancel() {
        // compareAndSet keeps this one-shot even when cancel races with itself on several threads.
        if (cancelled.compareAndSet(false, true)) {
            if (timeoutFuture != null) {
                // false lets an already running timeout task finish instead of interrupting it.
                timeoutFuture.cancel(false);
            }
            dispatcher.deliver(callback, false);
        }
    }
}
