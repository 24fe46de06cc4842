package app.source;

/** Stand-in for a library's value supplier. */
public interface ValueSource {
    Object get();
}
