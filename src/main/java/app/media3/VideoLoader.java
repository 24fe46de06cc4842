package app.media3;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/** Loads every video of the media store, newest first. */
public final class VideoLoader extends CursorLoader {

    public VideoLoader(Context context) {
        super(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, "date_modified DESC");
    }
}
