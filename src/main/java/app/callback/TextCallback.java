package app.callback;

/** Hears the text typed into a text field. */
public interface TextCallback {
    void onText(String str);
}
