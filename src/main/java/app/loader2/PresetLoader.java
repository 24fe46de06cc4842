package app.loader2;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.rx.android.MainSchedulers;
import app.rx.functions.Consumer;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import base.StreamReader;
import reactive.Observable;
import status.StatusProvider;

/**
 * Base of the loaders that read a list of presets (a JSON array of names in a raw resource) on a
 * background thread and keep it; it tells where its load stands.
 */
public abstract class PresetLoader implements StatusProvider {
    public final List items = new ArrayList();
    private final int rawId;
    private final String tag;
    private volatile int state;
    private static final int LOADING = 1, DONE = 2, FAILED = 3;

    protected PresetLoader(int rawId, String tag) {
        this.rawId = rawId;
        this.tag = tag;
    }

    /** The presets read on a background thread, delivered on the main thread. */
    protected Observable<List> read(Context context) {
        return new FromCallableStream<List>(() -> {
            state = LOADING;
            JSONArray names = new JSONArray(StreamReader.readString(context.getResources().openRawResource(rawId)));
            List list = new ArrayList();
            for (int i = 0; i < names.length(); i++) {
                list.add(names.getString(i));
            }
            state = DONE;
            return list;
        }).subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread());
    }

    protected Consumer<Throwable> onError() {
        return e -> {
            state = FAILED;
            Logger2.error(tag, "pre cache exception", e);
        };
    }

    @Override
    public boolean isCompleted() {
        return state == DONE;
    }

    @Override
    public boolean isInProgress() {
        return state == LOADING;
    }

    @Override
    public boolean isFailed() {
        return state == FAILED;
    }

    @Override
    public boolean isReady() {
        return state == 0;
    }
}
