package thumbnail;

import android.content.Context;
import android.graphics.Bitmap;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.tasks.StoreInfoTask;
import app.util.Logger2;
import app.util.ResultConsumer;
import media.BaseClip;

/** A clip's thumbnail: from the thumbnail cache when it is there, else made from the clip's source. */
public final class ThumbnailPresenter {
    public final Context mContext;
    public final BaseClip item;
    /** Gets the thumbnail, or null when there is none to show. */
    public final ResultConsumer callback;
    public volatile Bitmap thumbnail;

    public ThumbnailPresenter(Context context, BaseClip item, ResultConsumer callback) {
        this.mContext = context.getApplicationContext();
        this.item = item;
        this.callback = callback;
    }

    /** Looks the thumbnail up (or makes it) in the background, and hands it to the callback on the main thread. */
    public void load() {
        new FromCallableStream<>(new StoreInfoTask(this, 1)).subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(valid -> callback.accept((Boolean) valid ? thumbnail : null),
                        error -> Logger2.error("ThumbnailPresenter", "load " + item.getKey() + " failed", (Throwable) error));
    }
}
