package tasks;

/** Hears that a cutout task failed. */
public interface TaskListener {
    void onError(Exception exception);
}
