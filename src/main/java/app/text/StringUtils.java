package app.text;

/** The app's string helpers. */
public final class StringUtils {
    public static String concat(String first, String second) {
        return first + second;
    }
}
