package app.loader;

/** A text on the canvas. */
public class TextItem extends BorderItem {
    /** What the text says, as it was typed. */
    public String text = "";
}
