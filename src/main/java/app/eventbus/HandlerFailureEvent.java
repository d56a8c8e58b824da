/*
 * Holds the Throwable raised for an event, together with that event and the subscriber; all three
 * fields are final.
 */
package app.eventbus;

public final class HandlerFailureEvent {
    public final Throwable throwable;
    public final Object event;
    public final Object subscriber;

    public HandlerFailureEvent(Throwable throwable, Object event, Object subscriber) {
        this.throwable = throwable;
        this.event = event;
        this.subscriber = subscriber;
    }
}
