/*
 * Stops and then releases the owner's scheduled task, if one is set.
 */
package unnamed;

import j$.util.Objects;

public final class ReleaseTask implements Runnable {
    public final TaskHost owner;

    public ReleaseTask(TaskHost owner) {
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    @Override
    public final void run() {
        TaskHost host = owner;
        ScheduledTask task = host.scheduledTask;
        // Stop runs before release, and the field is read again for release, so it must stay set
        // between the two calls.
        if (task != null) {
            task.stop();
            host.scheduledTask.release();
        }
    }
}
