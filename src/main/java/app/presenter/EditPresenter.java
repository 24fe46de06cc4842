package app.presenter;

import com.camerasideas.instashot.common.ItemManager;

/** Base of the presenters that edit the photo canvas's items. */
public class EditPresenter<V> extends BasePresenter<V> {
    public final ItemManager itemManager = ItemManager.getInstance(context);

    public EditPresenter(V view) {
        super(view);
    }
}
