package app.dispatch;

/** Keeps the selection step that waits until a clip has been appended. */
public class VideoSelectionDelegate {
    /** The waiting step; null when none waits. */
    public Runnable pendingRunnable;

    /** Runs the waiting step once, when the clip was appended. */
    public void executePending(boolean appended) {
        Runnable runnable = pendingRunnable;
        pendingRunnable = null;
        if (appended && runnable != null) {
            runnable.run();
        }
    }
}
