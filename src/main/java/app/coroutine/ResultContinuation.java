package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

public final class ResultContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final Mutex lock;

    public ResultContinuation(Mutex mutex, Continuation completion) {
        super(completion);
        this.lock = mutex;
    }

    /**
     * Stores the result and sets label's top bit, then re-enters lock.lock with this
     * continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.lock.lock(null, this);
    }
}
