/*
 * Event listener that sets fired once an event's payload is the very target object, compared by
 * reference; nothing here resets it.
 */
package unnamed;

public final class ListenerFlag implements EventListener {
    public final TrackedItem target;
    public boolean fired;

    public ListenerFlag(TrackedItem item) {
        this.target = item;
    }

    @Override
    public final void onEvent(EventSource source, Object obj) {
        if (obj == this.target) {
            this.fired = true;
        }
    }
}
