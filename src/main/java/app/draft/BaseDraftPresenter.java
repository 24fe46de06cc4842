package app.draft;

import com.camerasideas.instashot.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.dispatch3.ClickHandler;
import app.draft.model.DraftInfo;
import app.draft.model.DraftProfile;
import app.draft.model.ImageDraft;
import app.loader2.AssetLoadTask;
import app.rx.operators.CreateObservable;
import app.task.CancellableTask;
import app.task.TaskResult;
import app.util.Logger2;
import drafts.AssetDraftLoader;
import drafts.BaseDraftLoader;
import drafts.ThumbnailDraftLoader;
import app.presenter.BasePresenter;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.storage.DisplayByteSizeTask;
import app.workspace.DraftSaveState;
import app.workspace.DraftUtils;
import java.util.concurrent.TimeUnit;

import reactive.Observable;
import reactive.Scheduler;
import util.FileUtils;

/** What the video and photo draft screens' presenters share: listing, renaming and deleting drafts. */
public abstract class BaseDraftPresenter<V> extends BasePresenter<V> {
    public final DraftSaveState saveState = DraftSaveState.INSTANCE;
    /** The reading of the listed profiles, called off when the screen goes. */
    public final CancellableTask parseTask = new CancellableTask();

    protected BaseDraftPresenter(V view) {
        super(view);
    }

    /** Lists the drafts, newest first. */
    public abstract void loadDrafts();

    /** Copies the draft at position. */
    public abstract void copyDraft(ArrayList drafts, ArrayList recentDrafts, int position);

    /** Gives the draft at position a new name, written to its profile. */
    public abstract void renameDraft(ArrayList drafts, int position, String name);

    /** Deletes the draft at position. */
    public abstract void deleteDraft(ArrayList drafts, int position);

    /** The three most recent drafts. */
    public List getRecentDrafts(List drafts) {
        return new ArrayList(drafts.subList(0, Math.min(3, drafts.size())));
    }

    protected String countText(List drafts) {
        return context.getString(R.string.draft_count, drafts.size());
    }

    /**
     * The drafts, newest first: the first three as soon as they are listed, then all of them. Each
     * profile is read on one background thread, in turn; one that can't be read is listed empty.
     */
    protected Observable<ArrayList<DraftInfo>> list(String folder, Class<? extends DraftProfile> type) {
        BaseDraftLoader loader = type == ImageDraft.class ? new ThumbnailDraftLoader(context) : new AssetDraftLoader(context);
        Scheduler.Worker worker = WorkerSchedulers.BACKGROUND.createWorker();
        return new CreateObservable<ArrayList<DraftInfo>>(emitter -> loader.load((drafts, complete) -> worker.schedule(() -> {
            ArrayList<DraftInfo> parsed = parse(drafts, type);
            MainSchedulers.mainThread().scheduleDirect(() -> {
                emitter.emit(parsed);
                if (complete) {
                    emitter.complete();
                    worker.dispose();
                }
            });
        }, 0, TimeUnit.MILLISECONDS)));
    }

    private ArrayList<DraftInfo> parse(List drafts, Class<? extends DraftProfile> type) {
        for (Object item : drafts) {
            DraftInfo draft = (DraftInfo) item;
            if (draft.config == null) {
                try {
                    draft.config = type.getConstructor(android.content.Context.class).newInstance(context);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                TaskResult result = (TaskResult) new AssetLoadTask(parseTask, draft, null, 2).call();
                if (result.error != null) {
                    Logger2.error("DraftPresenter", "read draft " + draft.path, result.error);
                }
            }
        }
        return new ArrayList<>(drafts);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        parseTask.cancel();
    }

    /** Writes the draft's profile once setName has changed it. */
    protected Observable<Boolean> write(DraftInfo draft, Runnable setName) {
        return onBackground(() -> {
            setName.run();
            return FileUtils.writeText(draft.path, new Gson().toJson(draft.config));
        });
    }

    /** Deletes the draft's profile; the start is logged once the delete is subscribed. */
    protected Observable<Boolean> delete(DraftInfo draft) {
        DisplayByteSizeTask task = new DisplayByteSizeTask(draft);
        return new dl.e_2<>(onBackground(task), new ClickHandler(task, 16));
    }

    static <T> Observable<T> onBackground(Callable<T> task) {
        return new FromCallableStream<>(task).subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread());
    }
}
