/*
 * Reads a whole InputStream into a UTF-8 string, and closes the stream it was given whether the
 * read ends normally or throws.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StreamUtils {

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String readString(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps a multi-byte character intact when its bytes fall
            // into two separate 8192-byte reads.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
