package app.coroutine;

import ia.e_2;

import ka.c_2;

public final class ResultContinuation extends c_2 {
    public Object result;

    public int label;

    public final SuspendLock lock;

    public ResultContinuation(SuspendLock mutex, e_2 completion) {
        super(completion);
        this.lock = mutex;
    }

    /**
     * Stores the result and sets label's top bit, then re-enters lock.unlock with this
     * continuation.
     */
    @Override
    public final Object j(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.lock.unlock(null, this);
    }
}
