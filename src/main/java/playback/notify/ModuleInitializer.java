package playback.notify;

import handler.ExceptionHandlerKey;

import sdk.SdkBootstrap;

/**
 * Runs once at class initialization; the constructors are called only for their side effects.
 */
public final class ModuleInitializer {
    static {

        new SdkBootstrap ( 9, 0);
        new ExceptionHandlerKey( 1);

        new ExceptionHandlerKey( 0);

    }
}
