package app.loader2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.draft.BackgroundTask;
import app.draft.ResultConsumer;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;

/** The presets, read from their raw catalog. */
public final class ListRepository {
    public static final ListRepository INSTANCE = new ListRepository();

    public final List items = new ArrayList();

    /** Reads the catalog in the background and keeps it; onLoaded gets the presets. */
    public void load(Context context, app.util.ResultConsumer onLoaded) {
        new FromCallableStream<Object>(new BackgroundTask(PresetParser.INSTANCE, context, 1))
                .subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(new ResultConsumer(this, onLoaded, 1), e -> Logger2.error("ListRepository", "load exception", e));
    }
}
