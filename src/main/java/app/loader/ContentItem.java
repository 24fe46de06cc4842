package app.loader;

/** An item of the photo grid that carries content of its own, such as a sticker's source. */
public class ContentItem extends EditableItem {
    public Object content;

    public Object getContent() {
        return content;
    }
}
