package app.imagepresenter;

import com.camerasideas.instashot.common.ItemManager;

import java.util.ArrayList;
import java.util.List;

import app.imageview.ItemEditView;
import app.loader.ContentItem;
import app.presenter.BasePresenter;

/** Adds a loaded item, such as a sticker, to the photo editor and selects it. */
public class ItemLoadPresenter extends BasePresenter<ItemEditView> {
    public final ItemSelection itemManager = new ItemSelection();
    public int loadedCount;

    public ItemLoadPresenter(ItemEditView view) {
        super(view);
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
        }

        public void setSelectedItem(ContentItem item) {
            selected.add(item);
        }
    }
}
