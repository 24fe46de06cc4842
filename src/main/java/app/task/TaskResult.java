package app.task;

/** A task's outcome: its value, or the exception it failed with. */
public class TaskResult {
    public final Object value;
    public final Exception error;

    public TaskResult(Object value) {
        this.value = value;
        this.error = null;
    }

    public TaskResult(Exception error) {
        this.value = null;
        this.error = error;
    }
}
