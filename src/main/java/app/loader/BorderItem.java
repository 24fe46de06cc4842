package app.loader;

/** An editable item drawn inside a box, such as text. */
public class BorderItem extends EditableItem {
}
