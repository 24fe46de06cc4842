package app.draft;

import app.loader2.EditingPresenter;

/** Releases a filter proxy on the GL thread, then tells the presenter. */
public final class FilterReleaseTask {
    public final FilterProxy mFilterProxy;
    public final EditingPresenter mPresenter;

    public FilterReleaseTask(FilterProxy filterProxy, EditingPresenter presenter) {
        mFilterProxy = filterProxy;
        mPresenter = presenter;
    }
}
