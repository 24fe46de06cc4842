package view;

import java.util.List;

/** A panel to pick one item of a list. */
public interface ItemPickerView {
    void setItems(List items);

    List getItems();

    void setSelectedPosition(int position);

    void showColorCount(int solid, int gradients);
}
