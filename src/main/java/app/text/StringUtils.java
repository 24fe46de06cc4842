/*
 * Joins strings and starts builders; int parts are appended in decimal, e.g. concat("w", 3, "x",
 * 4) gives "w3x4".
 */
package app.text;

import app.util.Logger2;

/** The app's string helpers. */
public final class StringUtils {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    public static StringBuilder builder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder of(String first) {
        return new StringBuilder(first);
    }

    /**
     * The two parts are joined before logging; level and tag pass to the logger unchanged.
     */
    public static void logConcat(String first, String second, int level, String tag) {
        Logger2.log(level, tag, first + second);
    }
}
