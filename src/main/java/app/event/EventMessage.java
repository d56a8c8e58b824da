package app.event;

/** An app event posted on the EventBus; code 1 is a logout. */
public final class EventMessage {
    /**
     * Set once when posted; code 1 stands for a logout.
     */
    public final int code;

    public EventMessage(int code) {
        this.code = code;
    }
}
