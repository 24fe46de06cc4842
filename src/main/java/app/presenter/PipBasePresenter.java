package app.presenter;

import android.view.View;

import com.camerasideas.instashot.common.ItemManager;

import app.loader.BaseItem;
import app.loader.PipItem;

/** Base of the photo picture-in-picture presenters: the picture they edit, the canvas's selected one (null when none is). */
public class PipBasePresenter<V> extends BaseImagePresenter<V> {
    public final PipItem pipItem;

    public PipBasePresenter(V view, View preview) {
        super(view, preview);
        BaseItem selected = ItemManager.getInstance(context).selectedItem;
        pipItem = selected instanceof PipItem ? (PipItem) selected : null;
    }
}
