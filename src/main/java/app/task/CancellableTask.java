package app.task;

/** A background task that can be called off; its work checks isCancelled before it starts. */
public class CancellableTask {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
