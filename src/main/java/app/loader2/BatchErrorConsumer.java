package app.loader2;

import app.draft.DraftPresenter;
import app.rx.functions.Consumer;
import app.util.Logger2;

/** A failed batch action is logged; the list stays as it was. */
public final class BatchErrorConsumer implements Consumer {
    public final DraftPresenter presenter;

    public BatchErrorConsumer(DraftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object error) {
        Logger2.error("ImageDraftPresenter", "batch action failed", (Throwable) error);
    }
}
