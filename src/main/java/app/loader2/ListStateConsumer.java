/*
 * Shows a loaded list in the item list view, then a state code derived from the status provider.
 */
package app.loader2;

import java.util.List;

import app.util.ResultConsumer;

import status.StatusProvider;

import view.ItemListView;

public final class ListStateConsumer implements ResultConsumer {

    public final ItemListPresenter presenter;
    public final StatusProvider status;

    public ListStateConsumer(ItemListPresenter presenter, StatusProvider status) {
        this.presenter = presenter;
        this.status = status;
    }

    @Override
    public void accept(Object value) {
        ItemListPresenter presenter = this.presenter;
        StatusProvider status = this.status;
        List list = (List) value;
        ((ItemListView) presenter.view).setItems(list);
        boolean completed = status.isCompleted();
        // Checks run in priority order: completed gives 3, else in progress gives 2, else ready
        // and not failed gives 1, otherwise 0. A status that is ready but failed therefore yields
        // 0.
        int state = 0;
        if (completed) {
            state = 3;
        } else if (status.isInProgress()) {
            state = 2;
        } else if (!status.isFailed() && status.isReady()) {
            state = 1;
        }
        ((ItemListView) presenter.view).setState(state);
    }

}
