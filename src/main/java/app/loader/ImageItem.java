package app.loader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import java.io.File;

import app.filter.model.EffectProperty;
import app.filter.model.FilterProperty;
import app.workspace.DraftUtils;
import app.workspace.ResponseSink;

/** A photo on the canvas, with the background file made for it. */
public class ImageItem extends BoundedItem {
    public String imagePath;
    /** The id of the filter picked for the photo. */
    public int selectedId;
    /** The filter, adjustments, HSL and curves, and the effect, the photo is drawn through. */
    public FilterProperty filterProperty = new FilterProperty();
    public EffectProperty effectProperty = new EffectProperty();
    public BackgroundInfo backgroundInfo = new BackgroundInfo();

    /** The photo fills its box, cut to the box's shape around its middle; it is read, sampled down to the box, when first drawn. */
    @Override
    public void draw(Canvas canvas) {
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        if (bitmap == null && imagePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            options.inSampleSize = Math.max(1, Math.min(options.outWidth / contentWidth, options.outHeight / contentHeight));
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }
        if (bitmap != null) {
            float scale = Math.max(contentWidth / (float) bitmap.getWidth(), contentHeight / (float) bitmap.getHeight());
            int cutX = Math.round((bitmap.getWidth() - contentWidth / scale) / 2);
            int cutY = Math.round((bitmap.getHeight() - contentHeight / scale) / 2);
            Rect shown = new Rect(cutX, cutY, bitmap.getWidth() - cutX, bitmap.getHeight() - cutY);
            canvas.drawBitmap(bitmap, shown, getBounds(), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
    }

    /** The background file of a photo item, kept beside the photo drafts. */
    public static class BackgroundInfo {
        public String folder;
        public String fileName;

        public boolean isEmpty() {
            return TextUtils.isEmpty(fileName);
        }

        public String getFilePath() {
            return folder + File.separator + fileName;
        }

        /** Names the background file after the draft and the photo it belongs to. */
        public void update(Context context, String imagePath, String draftPath) {
            folder = DraftUtils.getBackgroundFolder(context);
            fileName = new ResponseSink(context).getDraftName(draftPath) + "_" + new File(imagePath).getName() + ".png";
        }
    }
}
