package app.video.views;

import java.util.List;

/** A list of a clip's effects with the picked one marked, as its presenter drives it. */
public interface ItemListView {
    boolean isRemoving();

    void setItems(List items);

    void setSelectedId(int id);
}
