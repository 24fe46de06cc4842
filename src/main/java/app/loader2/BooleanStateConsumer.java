/*
 * Pushes a Boolean result to the selection view as the selected state for the item's key. The
 * value is unboxed, so a null result throws NullPointerException.
 */
package app.loader2;

import app.util.ResultConsumer;

import view.SelectionView;

public final class BooleanStateConsumer implements ResultConsumer {

    public final SelectionPresenter presenter;
    public final com.camerasideas.instashot.common.SelectableItem item;

    public BooleanStateConsumer(SelectionPresenter presenter, com.camerasideas.instashot.common.SelectableItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void accept(Object value) {
        ((SelectionView) presenter.view).updateSelection(item.getKey(), (Boolean) value);
    }

}
