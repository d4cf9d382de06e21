/*
 * Runs the host's pending task, if any. The field is read at run time, so a task set or cleared
 * after construction is seen.
 */
package unnamed;

import j$.util.Objects;

public final class DeferredRunnable implements Runnable {

    public final TaskHost owner;

    public DeferredRunnable(TaskHost host) {
        Objects.requireNonNull(host);
        this.owner = host;
    }

    @Override
    public void run() {
        ScheduledTask task = this.owner.pendingTask;
        if (task != null) {
            task.execute();
        }
    }
}
