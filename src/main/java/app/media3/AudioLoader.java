/*
 * Queries the media store's external audio table for a fixed set of columns, with no filter,
 * sorted by modification date newest first, and hands the cursor to the loader framework.
 */
package app.media3;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/** Loads every audio file of the media store, newest first, before Android 10 (no folder column). */
public final class AudioLoader extends CursorLoader {
    /**
     * AudioBucketLoader copies this array and appends the folder column after its last entry, so a
     * column added here moves that folder column's index.
     */
    public static final String[] PROJECTION = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DISPLAY_NAME};

    public AudioLoader(Context context) {
        super(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, "date_modified DESC");
    }
}
