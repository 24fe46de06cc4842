package view;

import java.util.List;

/** A panel listing presets, with where their load stands. */
public interface ItemListView {
    void setItems(List items);

    void setState(int state);

    void showEmptyView();

    void setHasSelection(boolean hasSelection);
}
