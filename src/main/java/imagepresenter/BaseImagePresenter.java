package imagepresenter;

import com.camerasideas.graphicproc.graphicsitems.ItemView;

import app.presenter.BasePresenter;

/** Base of the photo editor's item presenters: the view the items are drawn on. */
public class BaseImagePresenter<V> extends BasePresenter<V> {
    public ItemView renderer;
    /** Set once the items changed since the photo was saved. */
    public boolean changed;

    public BaseImagePresenter(V view) {
        super(view);
    }

    /** Marks the items changed (or saved) and draws them again. */
    public void notifyChanged(boolean saved) {
        changed = !saved;
        if (renderer != null) {
            renderer.refresh();
        }
    }
}
