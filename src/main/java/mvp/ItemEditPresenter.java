package mvp;

import com.camerasideas.instashot.common.ItemManager;

import imagepresenter.BaseImagePresenter;

/** A presenter that edits the photo editor's canvas items. */
public class ItemEditPresenter<V> extends BaseImagePresenter<V> {
    public final ItemManager itemManager;

    public ItemEditPresenter(V view) {
        super(view);
        itemManager = ItemManager.getInstance(context);
    }
}
