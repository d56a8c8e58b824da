// Stands in for Retrofit's private CompletableFutureCallAdapterFactory.CallCancelCompletableFuture.
package vb;

import java.util.concurrent.CompletableFuture;

import retrofit2.Call;

/**
 * The future a call is adapted to; cancelling it with interruption cancels the call.
 */
public final class i_2<T> extends CompletableFuture<T> {
    private final Call<?> call;

    public i_2(Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
