/*
 * Wraps one task call for running elsewhere, sharing a cancellation flag with its creator so that
 * a flag set before run() skips the task and the callback entirely.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Runs the task and hands its result or failure to the callback unless cancelled. */
public final class CallbackRunnable implements Runnable {
  public final int mode;
  public final DeferredResult.Resolver callback;
  public final ActionCallback task;
  public final AtomicBoolean cancelled;


  public CallbackRunnable(AtomicBoolean cancelled, DeferredResult.Resolver callback,
                          ActionCallback task, int mode) {
    this.mode = mode;
    this.cancelled = cancelled;
    this.callback = callback;
    this.task = task;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        internalExecute();
        break;
      default:
        internalExecute();
        break;
    }
  }

  private void internalExecute() {
    // The flag is checked once before the task starts; setting it later stops neither the task nor
    // the call to resolve.
    if (!cancelled.get()) {
      // Because resolve sits inside the try, an exception thrown by resolve itself also reaches
      // reject, and catching Throwable sends Errors there too.
      try {
        final var object = task.produce();
        callback.resolve(object);
      } catch (final Throwable error) {
        callback.reject(error);
      }
    }
  }
}
