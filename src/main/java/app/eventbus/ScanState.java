/*
 * Scratch state reused across method scans: the scanned class, a flag, a methods list, two maps
 * and a key builder. checkMethodSignature keys each method as name>eventType.
 */
package app.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class ScanState {
    public Class scannedClass;
    public boolean skipSuperclasses;
    public final ArrayList methods = new ArrayList<>();
    public final HashMap methodsByEventType = new HashMap<>();
    public final HashMap classByMethodKey = new HashMap<>();
    public final StringBuilder keyBuilder = new StringBuilder(128);

    // keeps the most specific declaring class per method name and event type
    public final boolean checkMethodSignature(Method method, Class eventType) {
        StringBuilder keyBuilder = this.keyBuilder;
        keyBuilder.setLength(0);
        String key = keyBuilder.append(method.getName()).append('>').append(eventType.getName()).toString();
        Class declaringClass = method.getDeclaringClass();
        HashMap classByMethodKey = this.classByMethodKey;
        Class previousClass = (Class) classByMethodKey.put(key, declaringClass);
        // put stores the new class and returns the old one. If the old class is neither the new
        // class nor a superclass of it, the old class is restored and false is returned. Example:
        // Base then Sub gives true twice and keeps Sub; Sub then Base gives false and keeps Sub.
        if (previousClass != null && !previousClass.isAssignableFrom(declaringClass)) {
            classByMethodKey.put(key, previousClass);
            return false;
        }
        return true;
    }
}
