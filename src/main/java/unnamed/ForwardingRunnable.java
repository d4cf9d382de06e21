/*
 * Adapts a PendingTask to Runnable: each run() calls the task's execute once, on the calling
 * thread.
 */
package unnamed;

public final class ForwardingRunnable implements Runnable {
  public final PendingTask target;

  public ForwardingRunnable(PendingTask target) {
    this.target = target;
  }

  @Override
  public final void run() {
    target.execute();
  }
}
