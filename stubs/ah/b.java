package ah;

/** Stand-in for the event-encoding library's encoding error (unchecked). */
public final class b extends RuntimeException {

    public b(String message) {
        super(message);
    }
}
