package ah;

import java.io.IOException;

/** Stand-in for the event-encoding library's value encoder; the context is a {@link g}. */
public interface f<T> {

    void a(T value, Object context) throws IOException;
}
