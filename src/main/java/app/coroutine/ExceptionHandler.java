package app.coroutine;

import kotlinx.coroutines.internal.ScopeCoroutine;

public final class ExceptionHandler extends ScopeCoroutine {
    protected ExceptionHandler() {
        super(null, null);
    }

    /**
     * Passes every throwable to cancelImpl and returns its result unchanged.
     */
    @Override
    public final boolean childCancelled(Throwable th) {
        return cancelImpl$kotlinx_coroutines_core(th);
    }
}
