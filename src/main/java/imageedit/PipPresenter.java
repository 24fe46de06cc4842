package imageedit;

import app.loader.PipBorder;
import mvp.ItemEditPresenter;

/** Edits the photo's picture-in-picture item: the current one, unless the canvas is locked while it is saved. */
public class PipPresenter<V> extends ItemEditPresenter<V> {
    public PipBorder currentItem = new PipBorder();
    public boolean locked;

    public PipPresenter(V view) {
        super(view);
    }

    public boolean isLocked() {
        return locked;
    }

    /** Keeps the edit: the canvas counts as changed. */
    public void notifyEdited() {
        notifyChanged(false);
    }
}
