package ah;

import java.io.IOException;

/** Stand-in for the event-encoding library's object encoder; the context is an {@link e_2}. */
public interface d<T> {

    void a(T value, Object context) throws IOException;
}
