package app.media3;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import java.util.Arrays;

/** Loads every audio file of the external volumes, newest first, with its folder (Android 10 on). */
public final class AudioBucketLoader extends CursorLoader {

    public AudioBucketLoader(Context context) {
        super(context, MediaStore.Audio.Media.getContentUri("external"), withBucket(), null, null,
                "date_modified DESC");
    }

    static String[] withBucket() {
        String[] projection = Arrays.copyOf(AudioLoader.PROJECTION, AudioLoader.PROJECTION.length + 1);
        projection[projection.length - 1] = MediaStore.MediaColumns.BUCKET_DISPLAY_NAME;
        return projection;
    }
}
