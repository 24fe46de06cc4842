package app.task;

/** Work to run once something is ready. */
public interface ActionTask {
    void run();
}
