package app.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.draft.TaskCallable;
import app.rx.android.MainSchedulers;
import app.rx.functions.Action;
import app.rx.functions.Consumer;
import app.rx.observers.CallbackObserver;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import disposable.Disposable;

/** Which drafts use the app's cached files: loaded once, then kept up to date as drafts are made. */
public class CacheManager {
    public boolean loaded;
    public final Map<String, Long> drafts = new HashMap<>();
    /** The load under way, once one has started. */
    public CallbackObserver subscription;

    /** Loads the record and returns it. */
    public static Map load(CacheManager manager, Context context) {
        manager.loaded = true;
        return new HashMap<>(manager.drafts);
    }

    /** Loads the record in the background; onNext hears it on the main thread, then onComplete runs. */
    public Disposable load(Context context, Consumer onSubscribe, Consumer onNext, Action onComplete) {
        return new FromCallableStream<>(new TaskCallable(this, context, 6))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(onNext, e -> Logger2.error("CacheManager", "load failed", (Throwable) e), onComplete, onSubscribe);
    }

    /** Records that the draft at path uses the cache. */
    public void update(String path) {
        drafts.put(path, System.currentTimeMillis());
    }
}
