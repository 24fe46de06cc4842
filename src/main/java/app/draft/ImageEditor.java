package app.draft;

import app.actions.UiUpdateConsumer;
import app.disklru.DispatchConsumer;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import app.callback.ActionConsumer;
import app.cutout.CutoutInfo;
import app.gpu.filter.FrameBufferFactory;
import app.loader.ImageItem;
import app.util.BitmapUtils;
import filter.ShaderFilter;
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
    /** The photo as an item: the filter property and effect it is drawn through. */
    public final ImageItem photo = new ImageItem();
    /** The chain the photo is drawn through, and the photo's texture (-1 until it is uploaded). */
    public ShaderFilter shaderFilter;
    public int photoTexture = -1;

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

    /** Draws the photo again through its filter property and effect, and shows it. */
    public void render() {
        if (shaderFilter == null) {
            shaderFilter = new ShaderFilter(context);
        }
        Bitmap bitmap = imageState.bitmap;
        if (BitmapUtils.isValid(bitmap)) {
            shaderFilter.setSize(bitmap.getWidth(), bitmap.getHeight());
            photoTexture = FrameBufferFactory.uploadBitmap(bitmap, photoTexture, false);
        }
        shaderFilter.setEffect(photo.filterProperty);
        shaderFilter.setTransform(photo.effectProperty);
        shaderFilter.draw(photoTexture, 0);
        view.refreshList();
    }
}
