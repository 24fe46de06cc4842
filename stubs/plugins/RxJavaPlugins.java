// Stand-in: part of the app's own Rx copy (only the members the app calls).
package plugins;

/** Where errors go that no observer can take any more. */
public final class RxJavaPlugins {
    public static void onError(Throwable error) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
    }
}
