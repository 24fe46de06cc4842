/*
 * Turns the current row of a video MediaStore cursor into a VideoItem, reading bucket, date,
 * duration and size columns by name and appending the row id to the external video Uri. Any column
 * missing from the projection makes getColumnIndexOrThrow throw.
 */
package app.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import mapper.CursorMapper;
import model.VideoItem;

public final class VideoCursorMapper extends CursorMapper {

    /**
     * mimeType is fixed to the prefix video/ rather than read from the cursor, so only the prefix
     * is meaningful.
     */
    public VideoItem map(final Cursor cursor) {
        VideoItem video = new VideoItem();

        // Set required mime field and fields from cursor
        video.mimeType = "video/";
        // The id is read before the Uri is built, because the Uri appends it, so that id 7 gives a
        // Uri ending in /7.
        video.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        video.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

        // Buckets (folder)
        video.bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID));
        video.bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));

        // Other useful fields
        video.dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));

        // Video specific fields
        video.duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
        // Width and height are read as ints, and duration, like dateModified, as a long.
        video.width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH));
        video.height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT));


        // Build content Uri
        video.uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + video.id);

        return video;
    }

}
