package app.loader2;

import app.actions.DispatchRunnable;

import app.presenter.BasePresenter;

/** A presenter that runs a task for the item picked in its list. */
public class TaskPresenter<V> extends BasePresenter<V> {
    public int selectedIndex = -1;
    public Object selectedItem;
    public Object pendingTask;
    /** What runs once the task's result is in; null when nothing waits. */
    public DispatchRunnable pendingAction;

    /** Told the task's result: runs the pending action. */
    public static class ResultCallback {
        public final TaskPresenter presenter;

        public ResultCallback(TaskPresenter presenter) {
            this.presenter = presenter;
        }
    }

    public TaskPresenter(V view) {
        super(view);
    }
}
