package app.coroutine;

import db.s_2;

public final class ExceptionHandler extends s_2 {
    protected ExceptionHandler() {
        super(null, null);
    }

    /**
     * Passes every throwable to r and returns its result unchanged.
     */
    @Override
    public final boolean x(Throwable th) {
        return r(th);
    }
}
