package events;

/** Posted when an item was added to the photo editor's canvas. */
public class ItemEvent {
    public final Object item;

    public ItemEvent(Object item) {
        this.item = item;
    }
}
