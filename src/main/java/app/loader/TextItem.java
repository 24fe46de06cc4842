package app.loader;

/** A text on the canvas. */
public class TextItem extends BorderItem {
}
