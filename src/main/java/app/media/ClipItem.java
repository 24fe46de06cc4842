package app.media;

import android.util.SizeF;

import app.loader.BaseItem;

/** A clip placed on the canvas as an item: its size there, border included, and its properties. */
public class ClipItem extends BaseItem {
    public final ClipProperties properties = new ClipProperties();
    private SizeF size = new SizeF(1f, 1f);

    public SizeF getSize() {
        return size;
    }

    public void setSize(SizeF size) {
        this.size = size;
    }
}
