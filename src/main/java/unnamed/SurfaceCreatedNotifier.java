/*
 * Runnable that reports "surfaceCreated" with an empty argument array to its target; a null target
 * throws NullPointerException at construction.
 */
package unnamed;

import j$.util.Objects;

public final class SurfaceCreatedNotifier implements Runnable {
    public final ScheduledTask target;

    /**
     * @param target the target
     */
    public SurfaceCreatedNotifier(ScheduledTask target) {
        Objects.requireNonNull(target);
        this.target = target;
    }

    @Override
    public final void run() {
        target.report("surfaceCreated", new String[0]);
    }
}
