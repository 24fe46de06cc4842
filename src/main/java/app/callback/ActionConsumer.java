/*
 * A single Consumer class dispatches on kind to one of four result handlers. Each branch casts
 * target and argument to the types it needs, and casts the emitted value obj to its own result
 * type. Kind 0 stores a loaded list in a HelpStore and forwards it, and kind 1 installs a loaded
 * bitmap in an ImageEditor and tells its view. Kind 2 starts transcoding once video info arrives,
 * and any other kind updates a CacheManager. The kind passed to the constructor must match the
 * objects given, or the casts in accept throw ClassCastException.
 */
package app.callback;

import app.presenter.BasePresenter;

import android.graphics.Bitmap;
import android.os.Bundle;

import event.ImageEvent;

import com.camerasideas.exception.PrecodingFailedException;
import com.camerasideas.instashot.videoengine.VideoFileInfo;
import com.facebook.imageutils.c;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.rx.functions.Consumer;
import app.util.ResultConsumer;

import app.draft.ImageEditor;

import app.task.ImageState;

import editview.ImageView2;


import app.text.StringUtils;

import app.util.BitmapUtils;
import app.util.Logger2;

import app.loader2.VideoSaver;

import config.CacheManager;

public final class ActionConsumer implements Consumer {
    /**
     * Selects the branch in accept; any value other than 0, 1 or 2 falls to the CacheManager
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionConsumer(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
    
    @Override
    public final void accept(Object obj) {
        // Starts true and is cleared only in kind 1 when no Bundle was supplied; no other branch
        // reads it.
        boolean hasBundle = true;
        switch (this.kind) {
            case 0:
                HelpStore helpStore = (HelpStore) this.target;
                ResultConsumer consumer = (ResultConsumer) this.argument;
                List list = (List) obj;
                Objects.requireNonNull(helpStore);
                // A null list leaves the stored items untouched, but null is still passed on to
                // the consumer.
                if (list != null) {
                    helpStore.items.clear();
                    helpStore.items.addAll(list);
                }
                consumer.accept(list);
                return;
            case 1:
                ImageEditor imageEditor = (ImageEditor) this.target;
                Bundle bundle = (Bundle) this.argument;
                Bitmap bitmap = (Bitmap) obj;
                Objects.requireNonNull(imageEditor);
                // Without a Bundle, the image state is set to 1 before the bitmap is stored. With
                // a Bundle, an ImageEvent is posted after the view hears of success.
                if (bundle == null) {
                    hasBundle = false;
                }
                if (BitmapUtils.isValid(bitmap)) {
                    ImageState imageState = imageEditor.imageState;
                    if (!hasBundle) {
                        imageState.state = 1;
                    }
                    imageState.bitmap = bitmap;
                    ((ImageView2) ((BasePresenter) imageEditor).view).onLoadSuccess();
                    if (hasBundle) {
                        imageEditor.eventBus.post(new ImageEvent());
                        return;
                    }
                    return;
                }
                // An invalid bitmap is recycled and the view gets onLoadFailed, and the image
                // state is left as it was.
                BitmapUtils.recycle(bitmap);
                ((ImageView2) ((BasePresenter) imageEditor).view).onLoadFailed();
                return;
            case 2:
                VideoSaver videoSaver = (VideoSaver) this.target;
                String str = (String) this.argument;
                VideoFileInfo videoFileInfo = (VideoFileInfo) obj;
                Objects.requireNonNull(videoSaver);
                // Null info is turned into a PrecodingFailedException that carries the path, so
                // error handling runs in place of transcoding.
                if (videoFileInfo == null) {
                    Logger2.log(6, "VideoSaveClientImpl", "transcoding failed, get video info is null, path=" + str);
                    videoSaver.notifyError(new PrecodingFailedException(StringUtils.concat("transcoding failed, VideoFileInfo is null, path=", str)));
                    c.Y(videoSaver.context, videoSaver.getEventKey(), "precode_extract_info_failed");
                } else {
                    // The monitor is stopped and the saver reset before startTranscode is called
                    // with the new info and false.
                    videoSaver.monitor.stop();
                    videoSaver.reset();
                    videoSaver.startTranscode(videoFileInfo, false);
                    c.Y(videoSaver.context, videoSaver.getEventKey(), "precode_extract_info_success");
                }
                return;
            default:

                // Only the string argument reaches update; the emitted Map is cast but not read.
                CacheManager cacheManager = (CacheManager) this.target;
                String str2 = (String) this.argument;
                Map map = (Map) obj;
                cacheManager.update(str2);
                return;
        }

    }
}
