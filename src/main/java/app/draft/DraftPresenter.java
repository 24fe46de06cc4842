package app.draft;

import java.util.ArrayList;
import java.util.List;

import app.dispatch3.ClickHandler;
import app.draft.model.DraftInfo;
import app.project.ImageProjectProfile;
import app.storage.DisplayByteSizeTask;
import app.ui.callbacks2.ViewActionCallback;
import app.ui.dispatch.CallbackDispatcher;
import app.util.Logger2;
import app.view.DraftView;
import app.workspace.DraftUtils;
import reactive.Observable;

/** The photo drafts screen's presenter. */
public class DraftPresenter extends BaseDraftPresenter<DraftView> {

    public DraftPresenter(DraftView view) {
        super(view);
    }

    @Override
    public void loadDrafts() {
        list(DraftUtils.getFolder(context), ImageProjectProfile.class).subscribe(drafts -> {
            view.setDraftList(drafts);
            view.setTopDrafts(getTopDrafts(drafts));
            view.setRecentDrafts(getRecentDrafts(drafts));
        }, e -> Logger2.error("ImageDraftPresenter", "load drafts failed", e));
    }

    public String getTopDrafts(List drafts) {
        return countText(drafts);
    }

    /** Opens the draft into the photo editor, or shows why it can't be opened. */
    public void openDraft(DraftInfo draft) {
        view.showProgressBar(true);
        onBackground(new LoadTask(this, draft, 0)).subscribe(new app.callback.ErrorConsumer(this, draft, 1), new DraftOpenErrorHandler(this, draft));
    }

    /** Deletes every listed draft, then lists what is left. */
    public void processDrafts(List drafts) {
        ArrayList<DraftInfo> batch = new ArrayList<>(drafts);
        view.showProgressBar(true);
        onBackground(() -> {
            for (DraftInfo draft : batch) {
                new DisplayByteSizeTask(draft).call();
            }
            return true;
        }).subscribe(done -> loadDrafts(), e -> Logger2.error("ImageDraftPresenter", "delete drafts failed", e),
                () -> new ViewActionCallback(this, 12).accept(null));
    }

    /** Copies the draft at position; the copy goes to the head of both lists. */
    @Override
    public void copyDraft(ArrayList drafts, ArrayList recentDrafts, int position) {
        view.showProgressBar(true);
        onBackground(new TaskCallable(this, drafts.get(position), 0))
                .subscribe(new DraftAddConsumer(this, drafts, recentDrafts), new ClickHandler(this, 11),
                        new CallbackDispatcher(this, 9));
    }

    @Override
    public void renameDraft(ArrayList drafts, int position, String title) {
        DraftInfo draft = (DraftInfo) drafts.get(position);
        update(write(draft, () -> ((ImageProjectProfile) draft.config).title = title), drafts, position);
    }

    @Override
    public void deleteDraft(ArrayList drafts, int position) {
        update(delete((DraftInfo) drafts.get(position)), drafts, position);
    }

    /** Brings the draft at index in line with its file: dropped when deleted, read again when changed. */
    public void refreshDrafts(ArrayList drafts, int index) {
        DraftUtils.reread(drafts, index, ImageProjectProfile.class);
        view.setDraftList(drafts);
        view.setTopDrafts(getTopDrafts(drafts));
        view.setRecentDrafts(getRecentDrafts(drafts));
    }

    private void update(Observable<Boolean> task, ArrayList drafts, int position) {
        view.showProgressBar(true);
        task.subscribe(new ListUpdateConsumer(this, drafts, position), new ErrorConsumer2(this, drafts, position),
                () -> view.showProgressBar(false));
    }
}
