package app.future;

/** Stand-in for a futures library's base result; nothing reads the failure that completes it. */
public abstract class BaseFutureResult implements FutureResult {
    public void fail(Throwable throwable, Object unused) {
    }
}
