package app.list;

import refresh.Refreshable;

/** A list's presenter: reloading refreshes its view. */
public class ListItemPresenter implements Refreshable {
    public final Refreshable view;

    public ListItemPresenter(Refreshable view) {
        this.view = view;
    }

    @Override
    public void refresh() {
        view.refresh();
    }
}
