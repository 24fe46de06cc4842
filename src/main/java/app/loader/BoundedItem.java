package app.loader;

/** An item with a content size, placed on a layout of width x height. */
public class BoundedItem extends BaseItem {
    public int width;
    public int height;
    public int contentWidth;
    public int contentHeight;

    public void setWidth(int width) {
        this.width = width;
    }

    /** The content's center on the layout. */
    public float[] getCenter() {
        return new float[]{left + contentWidth / 2.0f, top + contentHeight / 2.0f};
    }
}
