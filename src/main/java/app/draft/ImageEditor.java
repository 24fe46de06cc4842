package app.draft;

import app.actions.UiUpdateConsumer;
import app.disklru.DispatchConsumer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.common.ItemManager;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.callback.ActionConsumer;
import app.cutout.CutoutInfo;
import app.gpu.filter.FrameBufferFactory;
import app.loader.BaseItem;
import app.loader.GridItem;
import app.util.BitmapUtils;
import filter.ShaderFilter;
import app.presenter.BasePresenter;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.project.ImageProjectProfile;
import app.task.ImageState;
import app.task2.ResourceHelper;
import app.workspace.DraftSaveState;
import app.workspace.DraftUtils;
import editview.ImageView2;
import util.FileUtils;

/** Presenter of the photo editor: loads the picked photo and keeps it. */
public class ImageEditor extends BasePresenter<ImageView2> {
    public final EventBus eventBus = EventBus.getDefault();
    public final ImageState imageState = new ImageState();
    public Uri imageUri;
    public CutoutInfo cutoutInfo;
    /** The photo as an item: the filter property and effect it is drawn through; a reopened draft's first photo item. */
    public GridItem photo = new GridItem();
    /** The chain the photo is drawn through, and the photo's texture (-1 until it is uploaded). */
    public ShaderFilter shaderFilter;
    public int photoTexture = -1;

    public ImageEditor(ImageView2 view) {
        super(view);
    }

    /** Decodes the photo in the background, its progress showing meanwhile; savedState is the editor's restored state, null on a fresh open. */
    public void loadImage(Uri uri, Bundle savedState) {
        imageUri = uri;
        // A reopened draft's first photo item is the picture it opens on: its edits go on in that item.
        List<BaseItem> canvas = ItemManager.getInstance(context).items;
        if (!canvas.isEmpty() && canvas.get(0) instanceof GridItem) {
            photo = (GridItem) canvas.get(0);
        }
        photo.imagePath = uri.getPath();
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

    /**
     * Writes the canvas's items, the picked photo first, to the workspace's draft, and the picked
     * background as the photo's background file; its title stays.
     */
    public void saveDraft() {
        List<BaseItem> items = new ArrayList<>(ItemManager.getInstance(context).items);
        if (imageUri != null && !items.contains(photo)) {
            items.add(0, photo);
        }
        String path = ResourceHelper.getDraftPath(context);
        if (items.isEmpty() || path == null) {
            return;
        }
        DraftSaveState.INSTANCE.draftPath = path;
        DraftSaveState.INSTANCE.saving = true;
        try {
            ImageProjectProfile profile = (ImageProjectProfile) DraftUtils.readProfile(path, ImageProjectProfile.class);
            profile.itemConfig = new ImageProjectProfile.ItemConfig();
            profile.itemConfig.container.items = items;
            ImageView imageView = ((ImageEditActivity) view).mImageView;
            if (imageUri != null && imageView.getBackground() != null) {
                Bitmap background = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
                imageView.getBackground().setBounds(0, 0, background.getWidth(), background.getHeight());
                imageView.getBackground().draw(new Canvas(background));
                photo.backgroundInfo.update(context, photo.imagePath, path);
                BitmapUtils.saveBitmap(background, Bitmap.CompressFormat.PNG, photo.backgroundInfo.getFilePath());
            }
            FileUtils.writeText(path, new Gson().toJson(profile));
        } finally {
            DraftSaveState.INSTANCE.saving = false;
        }
    }
}
