package view;

import java.util.List;

/** A panel to pick an item whose content is fetched when picked. */
public interface SelectionView {
    void setItems(List items);

    /** Marks the item of key as picked; loading while its content is being fetched. */
    void updateSelection(String key, boolean loading);

    void showLoadFailed();

    void showProgressBar(boolean show);
}
