package app.future;

/** Stand-in for a futures library's base result, completed here by a failure. */
public abstract class BaseFutureResult implements FutureResult {
    public Throwable failure;

    public void fail(Throwable throwable, Object unused) {
        failure = throwable;
    }
}
