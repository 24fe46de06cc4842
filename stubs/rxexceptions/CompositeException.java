// Stand-in: part of the app's own Rx copy (only the members the app calls).
package rxexceptions;

import java.util.List;

/** Several errors thrown as one; each is attached as a suppressed exception. */
public final class CompositeException extends RuntimeException {
    public CompositeException(List<Throwable> errors) {
        super(errors.size() + " exceptions occurred.");
        for (Throwable error : errors) {
            addSuppressed(error);
        }
    }
}
