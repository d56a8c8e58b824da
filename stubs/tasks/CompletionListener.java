// Stands in for Play services' task completion listener (tasks.zzq), called once with the completed task.
package tasks;

public interface CompletionListener {
    void onComplete(TaskImpl task);
}
