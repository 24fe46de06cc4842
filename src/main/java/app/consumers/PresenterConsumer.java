package app.consumers;

import app.presenter.BasePresenter;
import app.rx.functions.Consumer;
import app.view.DraftView;

/** Told that a presenter's background step starts: kind 13, a draft task, shows the drafts' progress. */
public final class PresenterConsumer implements Consumer {
    public final Object target;
    public final int kind;

    public PresenterConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object disposable) {
        if (kind == 13) {
            ((DraftView) ((BasePresenter) target).view).showProgressBar(true);
        }
    }
}
