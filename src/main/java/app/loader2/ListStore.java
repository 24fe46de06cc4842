package app.loader2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.ui.handlers.FallbackConsumer;
import core.AppHost;
import dl.e_2;
import util.AppDelegate;
import util.FileUtils;

/**
 * The ReverseInfoLoader: the reversed copies of clips that the reverse feature made, each with the
 * drafts that use it, kept in a file of the app's storage.
 */
public final class ListStore {
    public static final ListStore INSTANCE = new ListStore();
    public final List<Entry> items = new ArrayList<>();

    public static final class Entry {
        public String path;
        public List<String> owners = new ArrayList<>();
    }

    private static File storeFile() {
        Context context = ((AppDelegate) AppHost.getInstance().delegate).context;
        return new File(context.getFilesDir(), "reverse_info.json");
    }

    public void setItems(List<Entry> list) {
        items.clear();
        items.addAll(list);
    }

    public List<Entry> readItems() {
        String json = FileUtils.readText(storeFile().getPath());
        List<Entry> list = json == null ? null : new Gson().fromJson(json, new TypeToken<List<Entry>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void writeItems(List<Entry> list) {
        FileUtils.writeText(storeFile().getPath(), new Gson().toJson(list));
    }

    /** Adds the stored entries to list, which it returns. */
    public List loadList(List list) {
        list.addAll(readItems());
        return list;
    }

    /**
     * Takes a draft off the reversed copies, on a background thread: off all of them, or only off
     * those its clips no longer use when keepUsed is set; a copy no draft uses is deleted.
     */
    public void clearReverseInfo(String draftPath, boolean keepUsed, List tracks) {
        int oldSize = items.size();
        new e_2<>(new FromCallableStream<>(new RemoveItemsCallable(this, draftPath, keepUsed, tracks))
                .subscribeOn(WorkerSchedulers.BACKGROUND), FallbackConsumer.INSTANCE_2)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ReverseInfoClearLogger(this, oldSize));
    }
}
