/*
 * Its only code is a static initializer that creates a set backed by a WeakHashMap.
 */
package api.internal;

import java.util.Collections;
import java.util.WeakHashMap;

public abstract class WeakSetHolder {
    static {
        Collections.newSetFromMap(new WeakHashMap());
    }
}
