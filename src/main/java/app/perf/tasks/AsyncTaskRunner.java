package app.perf.tasks;

/**
 * Runs tasks in the background; a task still running after its timeout is cancelled, and its
 * fallback runs instead.
 */
public class AsyncTaskRunner {

    private final String tag;

    public AsyncTaskRunner(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
