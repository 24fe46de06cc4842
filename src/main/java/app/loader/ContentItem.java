package app.loader;

/** An item of the photo grid that carries content of its own, such as a sticker's source. */
public class ContentItem extends EditableItem {
    public Object content;
    /** Set once the item is on the canvas. */
    public boolean added;

    public Object getContent() {
        return content;
    }

    /** Told once its content is loaded and it is placed; an item that prepares itself then overrides it. */
    public void onLoaded() {
    }
}
