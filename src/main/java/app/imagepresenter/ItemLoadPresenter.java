package app.imagepresenter;

import com.camerasideas.instashot.common.ItemManager;

import java.util.ArrayList;
import java.util.List;

import app.imageview.ItemEditView;
import app.loader.ContentItem;
import app.presenter.BasePresenter;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.ui.callbacks2.ViewActionCallback;

/** Loads an item, such as a sticker, then adds it to the photo editor and selects it. */
public class ItemLoadPresenter extends BasePresenter<ItemEditView> {
    public final ItemSelection itemManager = new ItemSelection();
    public int loadedCount;

    public ItemLoadPresenter(ItemEditView view) {
        super(view);
    }

    /** Makes the item of that content (a bundled sticker's name or a sticker file) off the main thread, then adds and selects it. */
    public void load(Object content) {
        view.setLoading(true);
        new FromCallableStream<>(() -> {
            ContentItem item = new ContentItem();
            item.content = content;
            item.loadBitmap(context);
            return item;
        }).subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(new ViewActionCallback(this, 13), error -> view.setLoading(false));
    }

    public void onLoadFinished() {
        loadedCount++;
    }

    /** The editor's items, with the selected ones. */
    public final class ItemSelection {
        public final List<ContentItem> selected = new ArrayList<>();

        public void addItem(ContentItem item) {
            ItemManager.getInstance(context).addItem(item);
        }

        public void clearSelection() {
            selected.clear();
            ItemManager.getInstance(context).selectedItem = null;
        }

        public void setSelectedItem(ContentItem item) {
            selected.add(item);
            ItemManager.getInstance(context).selectedItem = item;
        }
    }
}
