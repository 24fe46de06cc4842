package app.loader;

import android.util.SizeF;

/** A photo's picture-in-picture item with a border: its content size, border width and border colours. */
public class PipBorder extends BaseItem {
    public float borderWidth;
    public int[] colors = {-1, -1};
    private SizeF contentSize = new SizeF(1f, 1f);

    public SizeF getContentSize() {
        return contentSize;
    }

    /** Lays the item out for that content size, its border around it. */
    public void applyContentSize(SizeF size) {
        contentSize = size;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
