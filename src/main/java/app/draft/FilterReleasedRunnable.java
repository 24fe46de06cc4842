package app.draft;

import app.loader2.EditingPresenter;

/** Tells the presenter on the main thread that its filters are released. */
public final class FilterReleasedRunnable implements Runnable {
    public final EditingPresenter presenter;

    public FilterReleasedRunnable(EditingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.filtersReleased = true;
    }
}
