/*
 * Runnable that hands its managed callback to the owning SyncContext to run, instead of running
 * the wrapped task directly. toString describes the wrapped task, so log messages name the real
 * work.
 */
package unnamed;

public class ScheduledRunnable implements Runnable {

   public final SyncContext owner;

   public final SyncContext.ManagedTask callback;

   public final Runnable task;

   public ScheduledRunnable(SyncContext owner, SyncContext.ManagedTask callback, Runnable task) {
      this.owner = owner;
      this.callback = callback;
      this.task = task;
   }

   @Override
   public final void run() {
      owner.execute(callback);
   }

   @Override
   public final String toString() {
      return task.toString() + "(scheduled in SynchronizationContext)";
   }
}
