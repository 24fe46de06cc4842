package app.tasks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.store.StoreItem;

/** The fonts in the app's storage: one font file per font, named by its id. */
public final class LocalFontList {
    public final String folder;
    public final List<StoreItem> items = new ArrayList<>();

    public LocalFontList(String folder) {
        this.folder = folder;
    }

    /** Those of the offered fonts whose file is in storage. */
    public List<StoreItem> getLocalFonts(List<StoreItem> fonts) {
        List<StoreItem> local = new ArrayList<>();
        for (StoreItem item : fonts) {
            if (new File(folder, item.id + ".ttf").isFile()) {
                local.add(item);
            }
        }
        return local;
    }
}
