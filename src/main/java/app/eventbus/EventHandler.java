/*
 * Annotation kept at runtime so reflection can read a handler's priority (0), sticky flag (false)
 * and ThreadMode (POSTING) defaults.
 */
package app.eventbus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.ThreadMode;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
    int priority() default 0;

    boolean sticky() default false;

    ThreadMode threadMode() default ThreadMode.POSTING;
}
