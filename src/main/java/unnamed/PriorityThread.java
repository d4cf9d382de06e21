/*
 * Runs a task on a thread whose Android priority is set from the factory when the thread starts;
 * run replaces Thread's own run, so only the target task executes.
 */
package unnamed;

import j$.util.Objects;

public final class PriorityThread extends Thread {
    public final Runnable target;
    public final PriorityThreadFactory priority;

    public PriorityThread(PriorityThreadFactory factory, Runnable runnable, String name, Runnable task) {
        super(runnable, name);
        this.target = task;
        Objects.requireNonNull(factory);
        this.priority = factory;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(this.priority.threadPriority);
        this.target.run();
    }
}
