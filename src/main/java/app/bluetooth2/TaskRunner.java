package app.bluetooth2;

import java.util.concurrent.ExecutorService;

/**
 * Background work of one owner on its own executor; release() stops it.
 */
public final class TaskRunner {
    private final ExecutorService executor;

    public TaskRunner(ExecutorService executor) {
        this.executor = executor;
    }

    public void release() {
        // Interrupts running tasks and drops queued ones. The executor accepts no work afterwards.
        executor.shutdownNow();
    }
}
