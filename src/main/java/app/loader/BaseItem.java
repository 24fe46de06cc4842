package app.loader;

/** Base of the items placed on the editor's canvas: position, canvas ratio and animation progress. */
public class BaseItem {
    /** Animation progress, from 0 to 1. */
    public float progress;
    /** The canvas ratio the item was placed on. */
    public float ratio = 1.0f;
    public float left;
    public float top;
    /** The lowest the item may reach on the layout. */
    public float bottomLimit = Float.MAX_VALUE;
    /** The width of the item's border, as a share of its size. */
    public float borderSize;

    public void translate(float dx, float dy) {
        left += dx;
        top += dy;
    }
}
