package app.loader2;

import java.util.List;
import java.util.concurrent.Callable;

import app.draft.DraftPresenter;
import app.draft.model.DraftInfo;
import app.storage.DisplayByteSizeTask;

/** The batch action on the listed drafts, run in the background: each draft's profile is deleted. */
public final class ItemsTask implements Callable<Boolean> {
    public final DraftPresenter presenter;
    public final List items;

    public ItemsTask(DraftPresenter presenter, List items) {
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public Boolean call() {
        for (Object draft : items) {
            new DisplayByteSizeTask((DraftInfo) draft).call();
        }
        return Boolean.TRUE;
    }
}
