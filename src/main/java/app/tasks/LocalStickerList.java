package app.tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.store.StoreItem;

/** The sticker packs in the app's storage: one folder per pack, named by its id. */
public final class LocalStickerList {
    public final String folder;
    public final List<StoreItem> items = new ArrayList<>();

    public LocalStickerList(String folder) {
        this.folder = folder;
    }

    /** Those of the offered packs whose folder is in storage. */
    public List<StoreItem> getLocalStickers(List<StoreItem> stickers) {
        List<StoreItem> local = new ArrayList<>();
        for (StoreItem item : stickers) {
            if (new File(folder, item.id).isDirectory()) {
                local.add(item);
            }
        }
        return local;
    }
}
