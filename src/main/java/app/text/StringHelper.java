package app.text;

/** Starts the app's messages. */
public final class StringHelper {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
