/*
 * Describes one handler method by its reflected Method, event type, thread mode, priority and
 * sticky flag. Equality compares a signature string that is built lazily, while the hash comes
 * from the Method alone.
 */
package app.eventbus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class HandlerMethod {
    public String signature;
    public final Method method;
    public final ThreadMode threadMode;
    public final Class eventType;
    public final int priority;
    public final boolean sticky;

    public HandlerMethod(Method method, Class eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Synchronized and null-checked so the string is built once. For onEvent in a.Sub taking
     * a.Msg, the signature is a.Sub#onEvent(a.Msg, with no closing parenthesis.
     */
    public final synchronized void buildSignature() {
        if (signature == null) {
            signature = new StringBuilder(64).append(method.getDeclaringClass().getName()).append('#')
                    .append(method.getName()).append('(').append(eventType.getName()).toString();
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Both signatures are built first because either may still be null.
        if (o instanceof HandlerMethod) {
            buildSignature();
            HandlerMethod other = (HandlerMethod) o;
            other.buildSignature();
            return signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return method.hashCode();
    }
}
