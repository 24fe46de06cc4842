package app.draft;

import java.util.ArrayList;
import java.util.List;

import app.disklru.ConsumerTask;
import app.draft.model.DraftInfo;
import app.loader.FragmentActionConsumer;
import app.rx.functions.Actions;
import app.tasks.ActionConsumer;
import app.draft.model.ImageDraft;
import app.ui.dispatch.CallbackDispatcher;
import app.ui.handlers.TaskResultConsumer;
import app.util.Logger2;
import app.view.DraftListView;
import app.workspace.DraftUtils;
import reactive.Observable;

/** The video drafts screen's presenter. */
public class DraftListPresenter extends BaseDraftPresenter<DraftListView> {
    /** The state the list was last shown in. */
    public int currentState;

    public DraftListPresenter(DraftListView view) {
        super(view);
    }

    @Override
    public void loadDrafts() {
        list(DraftPaths.getFolder(context), ImageDraft.class).subscribe(drafts -> {
            view.showDrafts(drafts);
            view.showSummary(getSummary(drafts));
            view.showRecentDrafts(getRecentDrafts(drafts));
        }, e -> Logger2.error("VideoDraftPresenter", "load drafts failed", e));
    }

    public String getSummary(List drafts) {
        return countText(drafts);
    }

    /** Opens the draft into the video editor, or shows why it can't be opened. */
    public void openDraft(DraftInfo draft) {
        onBackground(new LoadTask(this, draft, 1)).subscribe(new ActionConsumer(this, draft, 1), new TaskResultConsumer(this, draft, 1),
                Actions.EMPTY, new ConsumerTask(this, 11));
    }

    /** Copies the draft at position with its files; the copy goes on top of the lists, and the stores that know the draft learn of it. */
    @Override
    public void copyDraft(ArrayList drafts, ArrayList recentDrafts, int position) {
        ConsumerTask progress = new ConsumerTask(this, 20);
        progress.accept(true);
        onBackground(new BackgroundTask(this, drafts.get(position), 0)).subscribe(new DraftSavedConsumer(this, drafts, recentDrafts, (DraftInfo) drafts.get(position)), new FragmentActionConsumer(this, 15),
                new CallbackDispatcher(progress, 12));
    }

    @Override
    public void renameDraft(ArrayList drafts, int position, String name) {
        DraftInfo draft = (DraftInfo) drafts.get(position);
        update(write(draft, () -> ((ImageDraft) draft.config).name = name), drafts, position);
    }

    @Override
    public void deleteDraft(ArrayList drafts, int position) {
        update(delete((DraftInfo) drafts.get(position)), drafts, position);
    }

    /** Brings the draft at position in line with its file: dropped when deleted, read again when changed. */
    public void refreshList(ArrayList drafts, int position) {
        DraftUtils.reread(drafts, position, ImageDraft.class);
        processDrafts(drafts);
    }

    /** Shows the given drafts again, with their summary and the recent ones among them. */
    public void processDrafts(List drafts) {
        view.showDrafts(drafts);
        view.showSummary(getSummary(drafts));
        view.showRecentDrafts(getRecentDrafts(drafts));
    }

    /** Shows the drafts again, in that state. */
    public void updateDrafts(List drafts, int state) {
        currentState = state;
        processDrafts(drafts);
    }

    private void update(Observable<Boolean> task, ArrayList drafts, int position) {
        ConsumerTask progress = new ConsumerTask(this, 20);
        progress.accept(true);
        task.subscribe(new BooleanConsumer(this, drafts, position), new ErrorConsumer(this, drafts, position),
                new CallbackDispatcher(progress, 12));
    }
}
