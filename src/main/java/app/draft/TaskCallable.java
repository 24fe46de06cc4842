/*
 * Runs one background task chosen by taskType and returns its result. Type 0 duplicates a draft, 1
 * opens a draft, 2 turns a doodle into a sticker, 3 saves the canvas size and 5 looks up video
 * info for ReverseBuilder. Type 4 delegates to the static loader of ResourceLoader, 6 to that of
 * CacheManager, and any other value to that of PresetRepository. Cases 0 and 1 first poll the
 * presenter's saveState every 10 ms until the same draft path is no longer being saved. Any
 * throwable reaches the caller unchanged through sneakyThrow.
 */
package app.draft;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.cache.CacheManager;
import app.edit.CanvasPresenter;
import app.edit.DoodlePresenter;
import app.loader.BaseItem;
import app.loader.BoundedItem;
import app.loader.FrameItem;
import app.loader.GridItem;
import app.loader.ImageItem;
import app.loader.StickerItem;
import app.loader2.ResourceLoader;
import app.loader2.ReverseBuilder;
import app.loader2.VideoInfoCache;
import texture.PresetRepository;
import app.presenter.BasePresenter;
import app.presenter.EditPresenter;
import app.project.EditProjectProfile;
import app.project.ImageProjectProfile;
import app.settings.CanvasSizeStore;
import app.task2.CanvasBounds;
import app.task2.ResourceHelper;
import app.text.StringUtils;
import app.ui.ImagePathUtils;
import app.ui.UriUtils;
import app.util.BitmapUtils;
import util.FileUtils;
import app.util.Logger2;
import app.workspace.DraftLoader;
import app.workspace.DraftUtils;
import app.workspace.ResponseSink;

import com.camerasideas.exception.DraftOpenFailedExecption;
import com.camerasideas.instashot.VideoInfoException;
import com.camerasideas.instashot.videoengine.VideoEditor;
import com.camerasideas.instashot.videoengine.VideoFileInfo;
import com.google.android.gms.measurement.internal.a_2;
import com.google.gson.Gson;

import java.io.File;

import app.draft.model.DraftInfo;
import app.draft.model.DraftProfile;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    /**
     * target and argument must match the types that taskType casts them to, or call() fails with
     * ClassCastException.
     */
    public final int taskType;
    public final Object target;
    public final Object argument;

    public TaskCallable(Object object, Object object2, int n) {
        this.taskType = n;
        this.target = object;
        this.argument = object2;
    }

    @Override
    public final Object call() {
        try {
            switch (this.taskType) {
                case 0: {
                    DraftPresenter presenter = (DraftPresenter) this.target;
                    DraftInfo draftInfo = (DraftInfo) this.argument;
                    Objects.requireNonNull(presenter);
                    // wait while the same draft is still being saved
                    while (draftInfo.path.equalsIgnoreCase(presenter.saveState.draftPath) && presenter.saveState.saving) {
                        try {
                            Thread.sleep(10L);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            throw sneakyThrow(throwable);
                        }
                    }
                    ResponseSink sink = new ResponseSink(((BasePresenter) presenter).context);
                    // The copy is written to a fresh path from createDraftPath; nothing here
                    // writes to the source draft's path.
                    String draftPath = DraftUtils.createDraftPath((Context) sink.context);
                    ImageProjectProfile profile = new ImageProjectProfile((Context) sink.context);
                    profile.copyFrom(draftInfo.config);
                    ((EditProjectProfile) profile).title = DraftUtils.nextDraftName(TextUtils.isEmpty(((EditProjectProfile) profile).title)
                            ? ((Context) sink.context).getString(2131820888) : ((EditProjectProfile) profile).title);
                    sink.prepareDraft(profile);
                    DraftInfo copy = new DraftInfo(profile, draftPath);
                    List sourceItems = ((ImageProjectProfile) draftInfo.config).itemConfig.getContainer().getItems();
                    List copyItems = ((ImageProjectProfile) copy.config).itemConfig.getContainer().getItems();
                    // The background is copied only when both item lists have more than one entry,
                    // and only from the first item when it is a photo (a collage may begin with text).
                    if (sourceItems != null && sourceItems.size() > 1 && copyItems != null && copyItems.size() > 1
                            && sourceItems.get(0) instanceof GridItem) {
                        GridItem sourceItem = (GridItem) sourceItems.get(0);
                        GridItem copyItem = (GridItem) copyItems.get(0);
                        if (!((ImageItem) sourceItem).backgroundInfo.isEmpty()) {
                            String sourcePath = ((ImageItem) sourceItem).backgroundInfo.getFilePath();
                            ((ImageItem) copyItem).backgroundInfo.update(((BasePresenter) presenter).context,
                                    ((ImageItem) sourceItem).imagePath, copy.path);
                            String copyPath = ((ImageItem) copyItem).backgroundInfo.getFilePath();
                            if (!FileUtils.exists(sourcePath)) {
                                ((ImageItem) copyItem).backgroundInfo.fileName = ((ImageItem) sourceItem).backgroundInfo.fileName;
                            }
                            if (!FileUtils.copyFile(new File(sourcePath), new File(copyPath))) {
                                ((ImageItem) copyItem).backgroundInfo.fileName = ((ImageItem) sourceItem).backgroundInfo.fileName;
                            }
                        }
                    }
                    // The copy's JSON is written once it names its own background file.
                    FileUtils.writeText(draftPath, ((Gson) sink.gson).toJson(profile));
                    return copy;
                }
                case 1: {
                    DraftPresenter presenter = (DraftPresenter) this.target;
                    DraftInfo draftInfo = (DraftInfo) this.argument;
                    Objects.requireNonNull(presenter);
                    // As in case 0, an interrupt here leaves the loop and reaches the caller
                    // through sneakyThrow.
                    while (draftInfo.path.equalsIgnoreCase(presenter.saveState.draftPath) && presenter.saveState.saving) {
                        Thread.sleep(10L);
                    }
                    // DraftLoader reports success as 1. The open count is stored as openCount + 1
                    // before that check, so it grows even when opening fails.
                    int result = new DraftLoader(((BasePresenter) presenter).context, draftInfo.path).load();
                    ResourceHelper.putInt(((BasePresenter) presenter).context, "draft_open_count",
                            ((DraftProfile) draftInfo.config).openCount + 1);
                    if (result != 1) {
                        // The loader's result becomes the exception's code, which
                        // DraftOpenErrorHandler reads to choose the message it shows.
                        throw new DraftOpenFailedExecption(a_2.b("Draft open failed exception, result ", result), result);
                    }
                    return result;
                }
                case 2: {
                    DoodlePresenter presenter = (DoodlePresenter) this.target;
                    Bitmap doodleBitmap = (Bitmap) this.argument;
                    Objects.requireNonNull(presenter);
                    // The bounds are left, top, right, bottom. A doodle with no content bounds
                    // (null) gives a null sticker rather than an error.
                    int[] bounds = BitmapUtils.findContentBounds(doodleBitmap);
                    StickerItem item;
                    if (bounds == null) {
                        item = null;
                    } else {
                        int width = bounds[2] - bounds[0];
                        int height = bounds[3] - bounds[1];
                        // Only the content area is cropped and saved, as PNG, which keeps
                        // transparency.
                        Bitmap bitmap = Bitmap.createBitmap(doodleBitmap, bounds[0], bounds[1], width, height, null, false);
                        String path = ImagePathUtils.createDoodlePath(((BasePresenter) presenter).context);
                        if (!BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG, path)) {
                            throw new Exception("save doodle bitmap fail");
                        }
                        item = new StickerItem(((BasePresenter) presenter).context);
                        item.resetState();
                        ((BoundedItem) item).setWidth(CanvasBounds.rect.width());
                        ((BoundedItem) item).height = CanvasBounds.rect.height();
                        ((BaseItem) item).ratio = ((EditPresenter) presenter).itemManager.getRatio();
                        item.setLocked(false);
                        if (!item.loadImage(UriUtils.toUri(path))) {
                            throw new Exception("doodle image initialization failed");
                        }
                        float[] center = ((BoundedItem) item).getCenter();
                        float[] contentCenter = new float[2];
                        // Example: bounds of [10, 20, 110, 70] give a content centre of (60, 45).
                        // The sticker is then moved by that point minus its own centre, so it sits
                        // where the doodle was drawn.
                        contentCenter[0] = (bounds[2] - bounds[0]) / 2.0F + (float) bounds[0];
                        contentCenter[1] = (bounds[3] - bounds[1]) / 2.0F + (float) bounds[1];
                        // move the sticker onto the doodle's content area
                        ((BaseItem) item).translate(contentCenter[0] - center[0], contentCenter[1] - center[1]);
                    }
                    return item;
                }
                case 3: {
                    CanvasPresenter presenter = (CanvasPresenter) this.target;
                    FrameItem item = (FrameItem) this.argument;
                    // Only the frame's width and height are stored, and TRUE is returned whatever
                    // the store does.
                    CanvasSizeStore.save(((BasePresenter) presenter).context, ((BoundedItem) item).width, ((BoundedItem) item).height);
                    return Boolean.TRUE;
                }
                case 4: {
                    return ResourceLoader.load((ResourceLoader) this.target, (Context) this.argument);
                }
                case 5: {
                    ReverseBuilder builder = (ReverseBuilder) this.target;
                    String path = (String) this.argument;
                    Context context = builder.context;
                    Map cache = VideoInfoCache.cache;
                    VideoFileInfo info;
                    // Results are cached per path in the shared VideoInfoCache map. Only info that
                    // passed both checks is stored, so a failed path is probed again on the next
                    // call.
                    if (cache.containsKey(path)) {
                        info = (VideoFileInfo) cache.get(path);
                    } else {
                        info = new VideoFileInfo();
                        info.setFilePath(path);
                        int result = VideoEditor.getVideoInfo(context, path, info);
                        Logger2.log(4, "ReverseBuilder", "createVideoInfo result = " + result + ", path = " + path);
                        if (result != 1) {
                            Logger2.log(6, "ReverseBuilder", "onCreateVideoInfo failed: get video info failed");
                            throw new VideoInfoException(result, StringUtils.concat("GetVideoInfo Failed path = ", path));
                        }
                        // Rejected cases are invalid info, a width or height that is not positive,
                        // or getDuration() times 1000 below 33; a duration of 0.02, for example,
                        // gives 20 and fails. Both failures carry the engine's result code.
                        if (!info.isValid() || info.getWidth() <= 0 || info.getHeight() <= 0 || info.getDuration() * 1000.0 < 33.0) {
                            Logger2.log(6, "ReverseBuilder", "onCreateVideoInfo failed: Wrong video file");
                            throw new VideoInfoException(result, "Wrong video file");
                        }
                        cache.put(path, info);
                    }
                    return info;
                }
                case 6: {
                    return CacheManager.load((CacheManager) this.target, (Context) this.argument);
                }
                default:
                    // Every taskType not listed above, negatives included, ends here.
                    return PresetRepository.loadPresets((PresetRepository) this.target, (Context) this.argument);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the throwable leaves as it came in; the RuntimeException
        // return type is there only to allow throw sneakyThrow(...).
        throw (T) thrown;
    }
}
