// Stand-in: part of the app's own Rx copy (only the members the app calls).
package rxutil;

public final class ExceptionHelper {
    /** Errors are thrown as they are; other checked throwables come back wrapped to be thrown. */
    public static RuntimeException wrap(Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        return new RuntimeException(t);
    }
}
