package app.draft;

import java.util.ArrayList;
import java.util.List;

import app.dispatch3.ClickHandler;
import app.disklru.ConsumerTask;
import app.draft.model.DraftInfo;
import app.project.ImageProjectProfile;
import app.ui.callbacks2.ViewActionCallback;
import app.loader2.ItemsTask;
import app.loader2.BatchResultConsumer;
import app.rx.functions.Actions;
import app.ui.dispatch.CallbackDispatcher;
import app.util.Logger2;
import app.view.DraftView;
import app.workspace.DraftUtils;
import reactive.Observable;

/** The photo drafts screen's presenter. */
public class DraftPresenter extends BaseDraftPresenter<DraftView> {

    /** The listed drafts, as last read. */
    public List draftList = new ArrayList();

    public DraftPresenter(DraftView view) {
        super(view);
    }

    @Override
    public void loadDrafts() {
        list(DraftUtils.getFolder(context), ImageProjectProfile.class).subscribe(drafts -> {
            draftList = drafts;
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
        onBackground(new LoadTask(this, draft, 0)).subscribe(new app.callback.ErrorConsumer(this, draft, 1), new DraftOpenErrorHandler(this, draft),
                Actions.EMPTY, new ConsumerTask(this, 10));
    }

    /** Deletes every listed draft, then lists what is left. */
    public void processDrafts(List drafts) {
        ArrayList batch = new ArrayList(drafts);
        onBackground(new ItemsTask(this, batch)).subscribe(new BatchResultConsumer(this), new ConsumerTask(this, 21),
                () -> new ViewActionCallback(this, 12).accept(null), new ConsumerTask(this, 12));
    }

    /** Copies the draft at position; the copy goes to the head of both lists. */
    @Override
    public void copyDraft(ArrayList drafts, ArrayList recentDrafts, int position) {
        new ConsumerTask(this, 17).accept(true);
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

    /** Deletes the drafts at those positions of the list, the last first. */
    public void handleSelectedDrafts(ArrayList drafts, java.util.Set<Integer> positions) {
        java.util.List<Integer> sorted = new ArrayList<>(positions);
        sorted.sort(app.tasks.OrderComparator.reverseInts);
        for (int position : sorted) {
            deleteDraft(drafts, position);
        }
    }

    /** Brings the draft at index in line with its file: dropped when deleted, read again when changed. */
    public void refreshDrafts(ArrayList drafts, int index) {
        DraftUtils.reread(drafts, index, ImageProjectProfile.class);
        draftList = drafts;
        view.setDraftList(drafts);
        view.setTopDrafts(getTopDrafts(drafts));
        view.setRecentDrafts(getRecentDrafts(drafts));
    }

    private void update(Observable<Boolean> task, ArrayList drafts, int position) {
        task.subscribe(new ListUpdateConsumer(this, drafts, position), new ErrorConsumer2(this, drafts, position),
                new CallbackDispatcher(this, 9), new ConsumerTask(this, 12));
    }
}
