package app.loader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/** A sticker on the canvas; its image is read from a file and centered on the layout. */
public class StickerItem extends EditableItem {
    public final transient Context context;
    public boolean locked;
    public boolean selected;
    /** The file its picture was read from; saved with a draft, so that a reopened sticker reads it again. */
    public String imageUri;

    public StickerItem(Context context) {
        this.context = context;
    }

    /** Back to an unplaced, unanimated item. */
    public void resetState() {
        left = 0;
        top = 0;
        progress = 0;
        contentWidth = 0;
        contentHeight = 0;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Reads the image and centers it on the layout; false if it can't be read. */
    public boolean loadImage(Uri uri) {
        imageUri = uri.toString();
        if (!decodeBitmap(context)) {
            return false;
        }
        contentWidth = bitmap.getWidth();
        contentHeight = bitmap.getHeight();
        left = (width - contentWidth) / 2.0f;
        top = (height - contentHeight) / 2.0f;
        return true;
    }

    /** Reads the picture from its file only; a reopened draft's sticker gets it back this way, where it was placed. */
    public boolean decodeBitmap(Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(imageUri))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return false;
        }
        return bitmap != null;
    }
}
