/*
 * Binds a subscriber to one HandlerMethod; active starts true and is volatile, so a change made on
 * one thread is seen by the others. Equality needs the very same subscriber instance and an equal
 * HandlerMethod. The hash adds the subscriber's hash to the hash of the method's signature string.
 */
package app.eventbus;

public final class HandlerRegistration {
    public final Object subscriber;
    public final HandlerMethod handlerMethod;
    public volatile boolean active;

    public HandlerRegistration(Object subscriber, HandlerMethod handlerMethod) {
        this.subscriber = subscriber;
        this.handlerMethod = handlerMethod;
        active = true;
    }

    @Override
    public final boolean equals(Object o) {
        boolean isRegistration = o instanceof HandlerRegistration;
        boolean result = false;
        if (isRegistration) {
            HandlerRegistration other = (HandlerRegistration) o;
            Object otherSubscriber = other.subscriber;
            if (this.subscriber == otherSubscriber && handlerMethod.equals(other.handlerMethod)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int hashCode = subscriber.hashCode();
        return handlerMethod.signature.hashCode() + hashCode;
    }
}
