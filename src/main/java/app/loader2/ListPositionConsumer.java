/*
 * Shows a loaded list in the item picker view, then selects the stored position. Setting the items
 * first means the selection applies to the new list.
 */
package app.loader2;

import java.util.List;

import app.util.ResultConsumer;

import view.ItemPickerView;

public final class ListPositionConsumer implements ResultConsumer {

    public final ItemPickerPresenter presenter;
    public final int position;

    public ListPositionConsumer(ItemPickerPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(Object value) {
        ItemPickerPresenter presenter = this.presenter;
        int position = this.position;
        List list = (List) value;
        ((ItemPickerView) presenter.view).setItems(list);
        ((ItemPickerView) presenter.view).setSelectedPosition(position);
    }
}
