package view;

import java.util.List;

import filter.GpuFilterBase;

/** A panel to pick one item of a list. */
public interface ItemPickerView {
    void setItems(List items);

    List getItems();

    void setSelectedPosition(int position);

    void showColorCount(int solid, int gradients);

    /** Told the colour item picked. */
    void onColorPicked(GpuFilterBase item);
}
