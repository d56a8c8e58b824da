// Stands in for Glide's package-private GroupedLinkedMap.LinkedEntry: one key's values in a circular list.
package app.cache;

import java.util.ArrayList;

public final class LinkedEntry {
    public final Object key;
    public ArrayList values;
    public LinkedEntry next;
    public LinkedEntry previous;

    public LinkedEntry(Object key) {
        this.key = key;
        this.next = this;
        this.previous = this;
    }
}
