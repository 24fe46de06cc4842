package app.text;

/** Stand-in for a string library's size helper: a string's length plus room for more. */
public final class TextSizes {
    public static int lengthPlus(String text, int extra) {
        return String.valueOf(text).length() + extra;
    }
}
