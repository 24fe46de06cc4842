package app.future;

/** Stand-in for a futures library's result that its creator completes. */
public final class SettableFutureResult extends BaseFutureResult {
}
