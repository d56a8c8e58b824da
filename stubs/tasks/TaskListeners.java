// Stands in for Play services' task listener queue (tasks.zzr): the listeners added before completion run once it completes.
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public final class TaskListeners {
    private final Queue<CompletionListener> queue = new ArrayDeque<>();

    public final void add(CompletionListener listener) {
        synchronized (this.queue) {
            this.queue.add(listener);
        }
    }

    public final void flush(TaskImpl task) {
        while (true) {
            CompletionListener listener;
            synchronized (this.queue) {
                listener = this.queue.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
