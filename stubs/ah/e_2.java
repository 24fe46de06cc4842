package ah;

import java.io.IOException;

/** Stand-in for the event-encoding library's object encoder context: writes one field at a time. */
public interface e_2 {

    e_2 a(c descriptor, Object value) throws IOException;

    e_2 c(c descriptor, long value) throws IOException;

    e_2 d(c descriptor, int value) throws IOException;

    e_2 e(c descriptor, boolean value) throws IOException;
}
