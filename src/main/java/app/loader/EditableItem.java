package app.loader;

/** An item the user edits on the canvas (stickers, text), which can be animated. */
public class EditableItem extends BoundedItem {
}
