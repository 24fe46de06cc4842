/*
 * Runs one of three background jobs chosen by kind: kind 1 releases an audio player, kind 0 builds
 * a cutout sticker from an ImageEditor, and any other kind loads frames for a CutSectionSeekBar.
 * The cutout job first gets a mask. In mode 4 the mask is drawn from the MaskDrawer's path;
 * otherwise it is taken from CutoutInfo. It then runs CutoutFilter over a copy of the source
 * image, crops the result to its content, saves it to a cache file and wraps that file in a
 * StickerItem. Any throwable, checked or not, reaches the caller unchanged through sneakyThrow.
 */
package app.draft;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.instashot.player.AudioPlayer;
import com.camerasideas.instashot.player.EditablePlayer;
import com.camerasideas.track.sectionseekbar.CutSectionSeekBar;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.cutout.CutoutInfo;
import app.cutout.MaskDrawer;
import app.filter.CutoutHelper;
import app.filter.FilterBitmapTask;
import app.gpu.CutoutFilter;
import app.gpu.filter.FilterRenderer;
import app.hash.HashUtils;
import app.lang.TextBuilders;
import app.loader.BaseItem;
import app.loader.BoundedItem;
import app.loader.StickerItem;
import app.presenter.BasePresenter;
import app.task2.CanvasBounds;
import app.ui.FileCheckUtils;
import app.ui.UriUtils;
import app.util.BitmapUtils;
import app.utils.CanvasBitmap;
import util.FileUtils;
import app.util.Logger2;

public final class CutoutCallable implements Callable {
    /**
     * kind selects the job, and source must be the matching type (CutSectionSeekBar, AudioPlayer
     * or ImageEditor), or the cast in call() fails with ClassCastException.
     */
    public final int kind;
    public final Object source;

    public CutoutCallable(Object object, int n) {
        this.kind = n;
        this.source = object;
    }

    @Override
    public final Object call() {
        try {
            // case 0 has no body, so it falls out of the switch into the cutout code below. The
            // default branch takes every other value, negatives included.
            switch (this.kind) {
                default: {
                    return ((CutSectionSeekBar)this.source).frameLoader.loadFrames();
                }
                case 1: {
                    AudioPlayer player = (AudioPlayer)this.source;
                    // A release that throws an Exception is only logged, and kind 1 still returns
                    // TRUE.
                    try {
                        Logger2.log(6, "AudioPlayer", "releasing player...");
                        ((EditablePlayer)player).release();
                    }
                    catch (Exception exception) {
                        Logger2.log(6, "AudioPlayer", TextBuilders.builder("releaseMediaPlayerAsync: ").append(exception.getMessage()).toString());
                    }
                    return Boolean.TRUE;
                }
                case 0: 
            }
            ImageEditor editor = (ImageEditor)this.source;
            CutoutInfo cutoutInfo = editor.cutoutInfo;
            Bitmap maskBitmap;
            // Mode 4 draws a fresh mask from the drawer's path, and any other mode uses the bitmap
            // already held by CutoutInfo. A null drawer or null bounds leaves the mask null, which
            // makes call() return null below.
            if (cutoutInfo.mode == 4) {
                MaskDrawer drawer = cutoutInfo.maskDrawer;
                if (drawer != null) {
                    Rect bounds = drawer.bounds;
                    if (bounds != null) {
                        // render the mask path into a bitmap whose longer side is 512
                        float ratio = bounds.width() * 1.0f / drawer.bounds.height();
                        // Example: bounds of 1000x500 give a ratio of 2 and a 512x256 canvas,
                        // bounds of 300x600 give 0.5 and a 256x512 canvas, and a square gives
                        // 512x512.
                        int width = Math.round(ratio > 1.0f ? 512.0f : ratio * 512.0f);
                        int height = Math.round(ratio > 1.0f ? 512.0f / ratio : 512.0f);
                        PointF center = new PointF(width / 2.0f, height / 2.0f);
                        Matrix matrix = new Matrix();
                        drawer.applyTransform(matrix, center);
                        drawer.applyScale(matrix, center, Math.max(drawer.bounds.width() / 512.0f, drawer.bounds.height() / 512.0f));
                        CanvasBitmap canvas = drawer.canvas;
                        if (canvas != null) {
                            // The old canvas is released before it is replaced, so the drawer
                            // holds one canvas at a time. The new canvas's bitmap becomes the mask
                            // and stays owned by the drawer.
                            canvas.release();
                        }
                        drawer.canvas = new CanvasBitmap(width, height, true);
                        Paint paint = new Paint(7);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(drawer.color);
                        // Inverse mode fills the whole canvas with the mask colour, then paints
                        // the path in a transparent colour under SRC_OUT. That clears the pixels
                        // under the path, so the mask covers everything outside it.
                        if (drawer.options.inverse) {
                            drawer.canvas.drawColor(drawer.color, PorterDuff.Mode.SRC_OVER);
                            paint.setColor(0);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                        } else {
                            drawer.canvas.clear();
                            paint.setColor(drawer.color);
                        }
                        Path path = new Path();
                        drawer.path.transform(matrix, path);
                        drawer.canvas.drawPath(path, paint);
                        maskBitmap = drawer.canvas.bitmap;
                    } else {
                        maskBitmap = null;
                    }
                } else {
                    maskBitmap = null;
                }
            } else {
                maskBitmap = cutoutInfo.maskBitmap;
            }
            Bitmap sourceBitmap = editor.cutoutInfo.sourceBitmap;
            // If the source or the mask is invalid, the cutout is skipped and call() returns null.
            if (BitmapUtils.isValid(sourceBitmap) && BitmapUtils.isValid(maskBitmap)) {
                String imagePath = UriUtils.getPath(((BasePresenter)editor).context, editor.imageUri);
                // The output name depends on the image file's hash and the mask's pixels. When that
                // file already exists, it is reused and the filter is skipped.
                String hash = HashUtils.hashFile(new File(imagePath));
                // Every mask pixel is read so that its Arrays.hashCode can go into the file name
                // as hex. A hash of -1, for example, appears as ffffffff, so the same image with a
                // different mask gets a different file.
                int[] maskPixels = new int[maskBitmap.getWidth() * maskBitmap.getHeight()];
                maskBitmap.getPixels(maskPixels, 0, maskBitmap.getWidth(), 0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
                String outputPath = UriUtils.buildFileName(TextBuilders.builder(UriUtils.getCutoutDir(((BasePresenter)editor).context)).append(File.separator).append("InstaShot_Cutout_").append(hash).append('_').append(Integer.toHexString(Arrays.hashCode(maskPixels))).toString(), ".Material");
                CutoutHelper cutoutHelper = CutoutHelper.getInstance(((BasePresenter)editor).context);
                ContextWrapper context = ((BasePresenter)editor).context;
                Objects.requireNonNull(cutoutHelper);
                Bitmap scaledMask = null;
                Bitmap cutoutBitmap = null;
                Bitmap croppedBitmap = null;
                Bitmap srcBitmap = null;
                try {
                    // A cached result skips the filter, but the finally block still runs and
                    // releases the helper.
                    if (FileUtils.exists(outputPath)) {
                        Logger2.log(6, "CutoutUtils", "cutout bitmap is exists");
                    } else {
                        // The filter works on a copy. The finally block recycles that copy only
                        // when copyBitmap returned an object other than the source, so
                        // CutoutInfo's source bitmap survives.
                        srcBitmap = BitmapUtils.copyBitmap(sourceBitmap);
                        if (!BitmapUtils.isValid(srcBitmap)) {
                            throw new Exception("loadSrcBitmap fail");
                        }
                        if (!BitmapUtils.isValid(maskBitmap)) {
                            throw new Exception("createMaskBitmap fail");
                        }
                        FilterRenderer renderer = new FilterRenderer(context);
                        int width = srcBitmap.getWidth();
                        int height = srcBitmap.getHeight();
                        // A mask no larger than the source in either dimension is passed as it is;
                        // otherwise it is shrunk by the larger ratio so that it fits. Example: a
                        // 512x256 mask over a 400x300 source gives ratios of 1.28 and 0.85, so it
                        // is scaled to 400x200.
                        if (maskBitmap.getWidth() <= srcBitmap.getWidth() && maskBitmap.getHeight() <= srcBitmap.getHeight()) {
                            scaledMask = maskBitmap;
                        } else {
                            float max = Math.max(maskBitmap.getWidth() * 1.0f / srcBitmap.getWidth(), maskBitmap.getHeight() * 1.0f / srcBitmap.getHeight());
                            scaledMask = Bitmap.createScaledBitmap(maskBitmap, (int)(maskBitmap.getWidth() / max), (int)(maskBitmap.getHeight() / max), true);
                        }
                        try {
                            cutoutBitmap = CutoutFilter.apply(context, srcBitmap, renderer, new FilterBitmapTask(renderer, width, height, scaledMask));
                        }
                        catch (Throwable ignored) {
                            // a failed filter leaves no result, which is reported below
                        }
                        if (!BitmapUtils.isValid(cutoutBitmap)) {
                            throw new Exception("cutoutFilter fail");
                        }
                        // The bounds are read as left, top, right, bottom. When none are found
                        // (null), the uncropped cutout is saved instead.
                        int[] contentBounds = BitmapUtils.findContentBounds(cutoutBitmap);
                        if (contentBounds != null) {
                            int croppedWidth = contentBounds[2] - contentBounds[0];
                            int croppedHeight = contentBounds[3] - contentBounds[1];
                            croppedBitmap = Bitmap.createBitmap(cutoutBitmap, contentBounds[0], contentBounds[1], croppedWidth, croppedHeight, null, false);
                        }
                        // saveBitmap may return a different path, so the reassigned value is the
                        // one checked and loaded below. Exceptions thrown in this block pass
                        // through finally and then on to sneakyThrow.
                        outputPath = cutoutHelper.saveBitmap(BitmapUtils.isValid(croppedBitmap) ? croppedBitmap : cutoutBitmap, outputPath);
                        if (!BitmapUtils.isFileValid(outputPath)) {
                            throw new Exception("saveOutputBitmap fail");
                        }
                    }
                }
                finally {
                    // Cleanup recycles only bitmaps created here. scaledMask is recycled only when
                    // it is a new scaled copy, because the original mask belongs to the drawer's
                    // canvas or to CutoutInfo.
                    cutoutHelper.release();
                    if (srcBitmap != null && srcBitmap != sourceBitmap) {
                        srcBitmap.recycle();
                    }
                    if (cutoutBitmap != null) {
                        cutoutBitmap.recycle();
                    }
                    if (croppedBitmap != null) {
                        croppedBitmap.recycle();
                    }
                    if (scaledMask != null && scaledMask != maskBitmap) {
                        scaledMask.recycle();
                    }
                }
                if (!FileCheckUtils.isFileExists(outputPath)) {
                    Logger2.log(6, "StickerCutoutPresenter", "cutout result path is not exists");
                } else {
                    // The sticker is sized to the shared CanvasBounds rectangle and takes its
                    // ratio from ItemManager before the saved file is loaded. If loading fails,
                    // call() logs and returns null.
                    StickerItem item = new StickerItem(((BasePresenter)editor).context);
                    ((BoundedItem)item).setWidth(CanvasBounds.rect.width());
                    ((BoundedItem)item).height = CanvasBounds.rect.height();
                    ((BaseItem)item).ratio = ItemManager.getInstance(((BasePresenter)editor).context).getRatio();
                    if (item.loadImage(UriUtils.toUri(outputPath))) {
                        return item;
                    }
                    Logger2.log(6, "StickerCutoutPresenter", "apply cutout image initialization failed");
                }
            }
            return null;
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable propagate unchanged; the RuntimeException
        // return type exists only so callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
