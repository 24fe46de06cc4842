package app.progress;

/** Runs a step of work and gives its result. */
public final class ProgressNotifier {

    public interface ProgressCallback {
        Object execute();
    }
}
