package app.loader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.camerasideas.instashot.R;

import app.task2.CanvasBounds;

/** An item of the photo grid that carries content of its own, such as a sticker's source. */
public class ContentItem extends EditableItem {
    public Object content;
    /** Set once the item is on the canvas. */
    public boolean added;

    public Object getContent() {
        return content;
    }

    /** Told once its content is loaded and it is placed; an item that prepares itself then overrides it. */
    public void onLoaded() {
    }

    /**
     * Reads the content's picture (a bundled sticker named by the content, or an image file at that
     * path; an animated sticker shows the animated-sticker image) and centers it on the canvas.
     */
    public void loadBitmap(Context context) {
        decodeBitmap(context);
        contentWidth = bitmap.getWidth();
        contentHeight = bitmap.getHeight();
        width = CanvasBounds.rect.width();
        height = CanvasBounds.rect.height();
        left = (width - contentWidth) / 2.0f;
        top = (height - contentHeight) / 2.0f;
    }

    /** Reads the content's picture only; a reopened draft's sticker gets it back this way, where it was placed. */
    public void decodeBitmap(Context context) {
        Resources resources = context.getResources();
        int bundled = resources.getIdentifier(String.valueOf(content), "drawable", context.getPackageName());
        bitmap = bundled != 0 ? BitmapFactory.decodeResource(resources, bundled) : BitmapFactory.decodeFile(String.valueOf(content));
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.sticker_animated);
        }
    }
}
