/*
 * Identifies a listener registration by its owner object and a name. equals compares the owner by
 * reference and the name by value, and hashCode combines the identity hash with the name hash, so
 * two keys match only for the very same owner object. toDisplayString gives name@identityHash; for
 * example, name "loc" with identity hash 1234 gives "loc@1234".
 */
package api.internal;

import app.bluetooth2.LocationManagerRef;

public final class ListenerKey {
    public final String name;
    public final Object owner;

    public ListenerKey(LocationManagerRef locationManagerRef, String str) {
        this.owner = locationManagerRef;
        this.name = str;
    }

    public final String toDisplayString() {
        int identityHashCode = System.identityHashCode(this.owner);
        return this.name + "@" + identityHashCode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ListenerKey) {
            ListenerKey listenerKey = (ListenerKey) obj;
            if (this.owner == listenerKey.owner && this.name.equals(listenerKey.name)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.name.hashCode() + (System.identityHashCode(this.owner) * 31);
    }
}
