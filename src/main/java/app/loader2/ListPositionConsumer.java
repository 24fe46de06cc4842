package app.loader2;

import java.util.List;

import l0.a_2;

import view.ItemPickerView;

public final class ListPositionConsumer implements a_2 {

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
        // Items are set before the selection, so the position indexes the new list. The position
        // is fixed when the consumer is built.
        List list = (List) value;
        ((ItemPickerView) presenter.view).setItems(list);
        ((ItemPickerView) presenter.view).setSelectedPosition(position);
    }
}
