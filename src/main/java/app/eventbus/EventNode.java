/*
 * A queue node that pairs an event with its registration and links to the next node through next.
 * obtain takes the last node from the shared POOL while holding the pool's lock and overwrites all
 * three fields, so no old event, registration or successor survives. When the pool is empty, it
 * allocates a new node.
 */
package app.eventbus;

import java.util.ArrayList;

public final class EventNode {
    public static final ArrayList POOL = new ArrayList<>();
    public EventNode next;
    public Object event;
    public HandlerRegistration registration;

    public EventNode(Object event, HandlerRegistration registration) {
        this.event = event;
        this.registration = registration;
    }

    public static EventNode obtain(Object event, HandlerRegistration registration) {
        ArrayList pool = EventNode.POOL;
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                size--;
                EventNode node = (EventNode) pool.remove(size);
                node.event = event;
                node.registration = registration;
                node.next = null;
                return node;
            }
        }
        return new EventNode(event, registration);
    }
}
