/*
 * Turns a MediaStore cursor row into a MediaItem2 while tolerating projections that omit columns.
 * It looks up each column with getColumnIndex and reads it only when the index is non-negative, so
 * an absent column leaves that field at its default instead of throwing. The MIME type is the one
 * exception: when it is absent or null, it is inferred from the path's extension. The title is
 * derived from the path last.
 */
package app.media;

import android.database.Cursor;
import android.provider.MediaStore;

import mapper.CursorMapper;
import media.query.MediaUtils;
import model.MediaItem2;
import util.FileUtils;

public final class MediaItemCursorMapper extends CursorMapper {

    public Object map(Cursor cursor) {
        MediaItem2 item = new MediaItem2();

        // getColumnIndex returns -1 for a column that is not in the projection, which is why every
        // read below is guarded by an index check of at least zero.
        int idIdx = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
        if (idIdx >= 0) item.id = cursor.getLong(idIdx);

        int dataIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        if (dataIdx >= 0) item.path = cursor.getString(dataIdx);

        int durIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DURATION);
        if (durIdx >= 0) item.duration = cursor.getLong(durIdx);

        int mimeIdx = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
        // A MIME type is taken from the cursor only when the column exists and the cell is
        // non-null.
        if (mimeIdx >= 0 && !cursor.isNull(mimeIdx)) {
            item.mimeType = cursor.getString(mimeIdx);
        } else {
            // Otherwise the type is inferred from the path read above: a video extension gives
            // video/, and anything else gives image/. A file such as clip.mp4 would therefore get
            // video/ only if MediaUtils counts that extension.
            item.mimeType = MediaUtils.isVideoExtension(item.path) ? "video/" : "image/";
        }

        int bucketIdIdx = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID);
        if (bucketIdIdx >= 0) item.bucketId = cursor.getString(bucketIdIdx);

        int bucketNameIdx = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME);
        if (bucketNameIdx >= 0) item.bucketName = cursor.getString(bucketNameIdx);

        int widthIdx = cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH);
        if (widthIdx >= 0) item.width = cursor.getInt(widthIdx);

        int heightIdx = cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT);
        if (heightIdx >= 0) item.height = cursor.getInt(heightIdx);

        int dateIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED);
        if (dateIdx >= 0) item.dateModified = cursor.getLong(dateIdx);

        // The title is derived last because it needs path, which stays null when DATA is not
        // projected.
        final String path = item.path;
        item.title = FileUtils.getFileTitle(path);
        return item;
    }
}
