package app.crash;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UncaughtExceptionReporter extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    /**
     * Holding this object itself means "not looked up yet", null means the lookup failed, and
     * otherwise it holds the Method. It is volatile so other threads see the cached result.
     */
    private volatile Object _preHandler;

    public UncaughtExceptionReporter() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    // On API 26-27 the exception is also passed to the platform's pre-handler, looked up once via reflection
    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Only API 26 and 27 are handled, so the range includes 26 and excludes 28.
        if (26 <= sdkVersion && sdkVersion < 28) {
            Object object = this._preHandler;
            Method method = null;
            if (object != this) {
                method = (Method) object;
            } else {
                try {
                    method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    boolean isPublic = Modifier.isPublic(method.getModifiers());
                    // Only a public static method is accepted, because it is invoked below with a
                    // null receiver.
                    if (isPublic && Modifier.isStatic(method.getModifiers())) {
                        isPublic = true;
                    } else {
                        isPublic = false;
                    }
                   if  (!isPublic) {
                       method = null;
                   }
                } catch (Throwable ignored) {
                    method = null;
                }
                // The lookup result is cached, including a failure as null, so reflection runs at
                // most once.
                this._preHandler = method;
            }
            if (method != null) {
                try { object = method.invoke(null); } catch (IllegalAccessException | InvocationTargetException e) { throw new RuntimeException(e); }
            } else {
                object = null;
            }
            // A missing method or a return value that is not a handler both end with the exception
            // going unforwarded.
            boolean isHandler = object instanceof Thread.UncaughtExceptionHandler;
             if (!isHandler) {
                 object = null;
             }
            Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler) object;
             if (handler != null) {
                 handler.uncaughtException(Thread.currentThread(), exception);
             }
        }


    }
}
