package app.loader;

/** An item the user edits on the canvas (stickers, text), which can be animated. */
public class EditableItem extends BoundedItem implements Cloneable {

    /** A copy of the item as it is now. */
    @Override
    public EditableItem clone() throws CloneNotSupportedException {
        return (EditableItem) super.clone();
    }
}
