/*
 * Forwards one stored event: invoke casts the given listener to AdEventListener and calls
 * onAdEvent with it.
 */
package unnamed;

public final class EventForwarder2 implements ListenerCall {

    public final AdEventData event;

    public EventForwarder2 (AdEventData event) {
        this.event = event;
    }

    @Override // unnamed.ListenerCall
    public final void invoke(Object listener) {
        ((AdEventListener) listener).onAdEvent(this.event);
    }
}
