package app.loader2;

import app.presenter.BasePresenter;

/** A presenter that runs a task for the item picked in its list. */
public class TaskPresenter<V> extends BasePresenter<V> {
    public int selectedIndex = -1;
    public Object selectedItem;
    public Object pendingTask;

    public TaskPresenter(V view) {
        super(view);
    }
}
