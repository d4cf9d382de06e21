/*
 * Base for timestamped events that can be chained through nextEvent. Subclasses supply
 * createInstance and copyFrom. copyWithTime calls only createInstance, so the copy holds the new
 * time plus whatever createInstance gives it.
 */
package unnamed;

public abstract class PooledEvent {
    public PooledEvent nextEvent;
    public long timestamp;

    public abstract PooledEvent createInstance();

    public abstract void copyFrom(PooledEvent from);

    public PooledEvent() {
        // Stamps the event with the EventClock's current time.
        this(EventClock.current().now());
    }

    @LegacyApi
    public PooledEvent(int value) {
        this((long) value);
    }

    public PooledEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public PooledEvent copyWithTime(long timestamp) {
        PooledEvent pooledEventCreateInstance = createInstance();
        pooledEventCreateInstance.timestamp = timestamp;
        return pooledEventCreateInstance;
    }
}
