/*
 * Holds a pair of prebuilt up and down motion events and a scheduler, and offers a wait on a
 * stabilizer result that is bounded by a flag-set timeout.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimedGestureTracker {

  /**
   * Both events are created with time 0, position 0,0 and meta state 0.
   */
  public MotionEvent upEvent = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, 0.0F, 0.0F, 0);
  public MotionEvent downEvent = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0.0F, 0.0F, 0);
  public final ScheduledExecutorService scheduler;

  public TimedGestureTracker(
      Context context,
      ScheduledExecutorService scheduler,
      GestureConfig gestureConfig,
      UptimeClock uptimeClock) {
    this.scheduler = scheduler;
  }

  public final FluentResult awaitWithTimeout() {
    FluentResult stabilizer = FluentResult.from(StabilizerSource.DEFAULT);
    long timeoutMillis = (long) GestureFlags.TIMEOUT_MILLIS.getValue();
    // A result that is already finished is returned as it is; otherwise the timeout runs on the
    // held scheduler.
    return stabilizer.isDone()
        ? stabilizer
        : TimeoutFutures.withTimeout(stabilizer, timeoutMillis, TimeUnit.MILLISECONDS, scheduler);
  }

}
