package app.loader2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import app.callback.ErrorConsumer;
import app.rx.android.MainSchedulers;
import app.rx.functions.Consumer;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import core.AppHost;
import media.ClipInfo;
import util.AppDelegate;
import util.FileUtils;

/**
 * The SmoothVideoInfoLoader: the smoothed (slow-motion) copies of clips, each with the drafts that
 * use it, kept in a file of the app's storage.
 */
public final class BlendFilter {
    public static final BlendFilter INSTANCE = new BlendFilter();
    private final ArrayList<Entry> cachedEntries = new ArrayList<>();

    public static final class Entry {
        public Set<String> draftPaths = new HashSet<>();
        public ClipInfo clip;

        /** Deletes the smoothed file. */
        public void delete() {
            if (clip != null && clip.getFileInfo() != null) {
                FileUtils.delete(clip.getFileInfo().getFilePath());
            }
        }
    }

    private static File storeFile() {
        Context context = ((AppDelegate) AppHost.getInstance().delegate).context;
        return new File(context.getFilesDir(), "smooth_video_info.json");
    }

    public List getCachedEntries() {
        return cachedEntries;
    }

    public List loadEntries() {
        String json = FileUtils.readText(storeFile().getPath());
        List<Entry> list = json == null ? null : new Gson().fromJson(json, new TypeToken<List<Entry>>() {}.getType());
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The recorded smoothed copies, read afresh. */
    public List load() {
        return loadEntries();
    }

    /** Adds the recorded smoothed copies to list, which it returns. */
    public List loadInfos(List list) {
        list.addAll(loadEntries());
        return list;
    }

    /** Writes the entries and keeps them as the cached ones. */
    public void saveEntries(List list) {
        FileUtils.writeText(storeFile().getPath(), new Gson().toJson(list));
        if (list != cachedEntries) {
            cachedEntries.clear();
            cachedEntries.addAll(list);
        }
    }

    public List<Entry> toResult(List list) {
        return new ArrayList<>((List<Entry>) list);
    }

    /**
     * Takes a draft off the smoothed copies, on a background thread: off all of them, or only off
     * those its clips no longer use when keepUsed is set; a copy no draft uses is deleted.
     */
    public void cleanDrafts(String draftPath, List clips, boolean keepUsed, Consumer next) {
        execute(new CleanDraftsTask(this, clips, draftPath, keepUsed), next, "CleanCompletedDrafts");
    }

    public void execute(Callable task, Consumer next, String name) {
        new FromCallableStream<>(task)
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new LoggingConsumer(this, next, name), new ErrorConsumer(this, name, 2));
    }
}
