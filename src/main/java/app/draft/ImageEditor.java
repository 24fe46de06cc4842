package app.draft;

import app.actions.UiUpdateConsumer;
import app.disklru.DispatchConsumer;

import android.net.Uri;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import app.callback.ActionConsumer;
import app.cutout.CutoutInfo;
import app.loader.BaseItem;
import app.util.Logger2;
import app.util.ResultConsumer;
import com.camerasideas.instashot.common.ItemManager;
import app.presenter.BasePresenter;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.task.ImageState;
import editview.ImageView2;

/** Presenter of the photo editor: loads the picked photo and keeps it. */
public class ImageEditor extends BasePresenter<ImageView2> {
    public final EventBus eventBus = EventBus.getDefault();
    public final ImageState imageState = new ImageState();
    public Uri imageUri;
    public CutoutInfo cutoutInfo;

    public ImageEditor(ImageView2 view) {
        super(view);
    }

    /** Decodes the photo in the background, its progress showing meanwhile; savedState is the editor's restored state, null on a fresh open. */
    public void loadImage(Uri uri, Bundle savedState) {
        imageUri = uri;
        new dl.e_2<>(new FromCallableStream<>(new ThumbnailLoader(this, 0))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread()), new UiUpdateConsumer(this, 13))
                .subscribe(new ActionConsumer(this, savedState, 1), new DispatchConsumer(this, 19), () -> view.setLoading(false));
    }

    /** Cuts the photo out with the info's mask into a sticker on the canvas; onDone hears whether one was made. */
    public void applyCutout(CutoutInfo info, ResultConsumer<Boolean> onDone) {
        cutoutInfo = info;
        new FromCallableStream<Object>(new CutoutCallable(this, 0))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(item -> {
                    ItemManager.getInstance(context).addItem((BaseItem) item);
                    view.refreshList();
                    onDone.accept(true);
                }, error -> {
                    Logger2.error("StickerCutoutPresenter", "apply cutout failed", error);
                    onDone.accept(false);
                });
    }
}
