package view;

import java.util.List;

import app.color.ColorInfo;

/** A panel to pick one item of a list. */
public interface ItemPickerView {
    void setItems(List items);

    List getItems();

    void setSelectedPosition(int position);

    void showColorCount(int solid, int gradients);

    /** Hands the picked colour to the screen that opened the picker. */
    void applyColor(ColorInfo colorInfo);
}
