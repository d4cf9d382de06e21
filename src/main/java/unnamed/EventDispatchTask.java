/*
 * Runnable that captures a key, tag, value and timestamp and hands them to n9f.q when run.
 */
package unnamed;

import j$.util.Objects;

public final class EventDispatchTask implements Runnable {
    public final long timestamp;
    public final Object value;
    public final n9f target;
    public final String key;
    public final String tag;

    @Override
    public final void run() {
        // The order differs from the constructor's: key, timestamp, value, then tag.
        this.target.q(this.key, this.timestamp, this.value, this.tag);
    }

    public EventDispatchTask(n9f tracker, String key, String tag, Object value, long timestamp) {
        this.key = key;
        this.tag = tag;
        this.value = value;
        this.timestamp = timestamp;
        // A null tracker fails here, at construction, rather than later when the task runs.
        Objects.requireNonNull(tracker);
        this.target = tracker;
    }
}
