package app.presenter;

import com.camerasideas.instashot.common.ItemManager;

/** Base of the presenters that edit the photo canvas's items. */
public class EditPresenter<V> extends BasePresenter<V> {
    public final ItemManager itemManager = ItemManager.getInstance(context);

    public EditPresenter(V view) {
        super(view);
    }

    /** Brings the view up to date with the items; relayout also lays the view out again. */
    public void refresh(boolean relayout) {
        if (view instanceof android.view.View) {
            if (relayout) {
                ((android.view.View) view).requestLayout();
            }
            ((android.view.View) view).invalidate();
        }
    }
}
