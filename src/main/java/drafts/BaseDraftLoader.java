package drafts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.loader2.BackgroundLoadTask;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;

/**
 * Lists the draft profiles of a folder on a background thread, newest first, and hands the list
 * to its listener on the main thread: the first three drafts early, then all of them.
 */
public abstract class BaseDraftLoader {
    public final Context context;
    public final String folder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public Listener listener;

    public interface Listener {
        void onDraftsLoaded(List drafts, boolean complete);
    }

    protected BaseDraftLoader(Context context, String folder) {
        this.context = context;
        this.folder = folder;
    }

    /** The kind of BackgroundLoadTask that lists this loader's drafts. */
    protected abstract int taskType();

    public void load(Listener listener) {
        this.listener = listener;
        new FromCallableStream<>(new BackgroundLoadTask(this, context, taskType()))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .subscribe(drafts -> { });
    }

    public List listFiles() {
        File[] files = new File(folder).listFiles((dir, name) -> name.endsWith(".profile"));
        files = files == null ? new File[0] : files;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return new ArrayList<>(Arrays.asList(files));
    }

    public void post(Runnable action) {
        handler.post(action);
    }
}
