package app.loader2;

import app.draft.DraftPresenter;
import app.rx.functions.Consumer;

/** After the batch action the drafts are listed again. */
public final class BatchResultConsumer implements Consumer {
    public final DraftPresenter presenter;

    public BatchResultConsumer(DraftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object result) {
        presenter.loadDrafts();
    }
}
