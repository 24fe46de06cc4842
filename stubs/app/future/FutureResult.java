package app.future;

/** Stand-in for a futures library's result type, as AppUtils2.createFailure returns it. */
public interface FutureResult {
}
