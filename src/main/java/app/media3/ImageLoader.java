package app.media3;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/** Loads every image of the media store, newest first. */
public final class ImageLoader extends CursorLoader {

    public ImageLoader(Context context) {
        super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_modified DESC");
    }
}
