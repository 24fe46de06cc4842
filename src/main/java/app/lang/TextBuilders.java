package app.lang;

/** Starts the app's messages and paths. */
public final class TextBuilders {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
