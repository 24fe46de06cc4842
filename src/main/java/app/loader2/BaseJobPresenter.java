package app.loader2;

import app.presenter.BasePresenter;

/** A presenter that runs one job at a time. */
public class BaseJobPresenter<V> extends BasePresenter<V> {
    public Object currentTask;

    public BaseJobPresenter(V view) {
        super(view);
    }
}
