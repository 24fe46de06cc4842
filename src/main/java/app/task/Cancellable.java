package app.task;

/** Work that can be stopped before it ends. */
public interface Cancellable {
    void cancel();
}
