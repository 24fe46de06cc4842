package ah;

import java.io.IOException;

/** Stand-in for the event-encoding library's value encoder context: writes the current field's one value. */
public interface g {

    g b(String value) throws IOException;

    g f(boolean value) throws IOException;
}
