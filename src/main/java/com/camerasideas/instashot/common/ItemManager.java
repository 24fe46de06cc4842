package com.camerasideas.instashot.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.loader.BaseItem;
import app.loader.TextItem;

/** The items on the photo editor's canvas, and the canvas ratio they are placed on. */
public final class ItemManager {
    private static ItemManager instance;

    public final List<BaseItem> items = new ArrayList<>();
    public float ratio = 1.0f;
    /** The item being edited; null when none is. */
    public BaseItem selectedItem;
    /** Set while an item is being edited. */
    public boolean editing;

    public static synchronized ItemManager getInstance(Context context) {
        if (instance == null) {
            instance = new ItemManager();
        }
        return instance;
    }

    public float getRatio() {
        return ratio;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseItem> T getSelectedItem() {
        return (T) selectedItem;
    }

    /** The text being edited: the selected item when it is a text, else null. */
    public TextItem getSelectedText() {
        return selectedItem instanceof TextItem ? (TextItem) selectedItem : null;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void addItem(BaseItem item) {
        items.add(item);
    }

    /** Takes every item off the canvas and gives it back its first ratio. */
    public void reset() {
        items.clear();
        selectedItem = null;
        ratio = 1.0f;
    }
}
