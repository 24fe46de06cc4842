package app.loader2;

import app.draft.DraftPresenter;
import app.rx.functions.Action;

/** Whether the batch action succeeded or failed, its progress bar goes. */
public final class BatchFinallyAction implements Action {
    public final DraftPresenter presenter;

    public BatchFinallyAction(DraftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.view.showProgressBar(false);
    }
}
