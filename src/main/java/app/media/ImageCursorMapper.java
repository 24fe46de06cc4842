/*
 * Turns the current row of an image MediaStore cursor into an ImageItem, reading columns by name,
 * then deriving a content Uri from the id and a title from the path. Every column read must be in
 * the projection.
 */
package app.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import mapper.CursorMapper;
import model.ImageItem;
import util.FileUtils;

/**
 * Maps a MediaStore image cursor row to an ImageItem
 */
public final class ImageCursorMapper extends CursorMapper {

    /**
     * mimeType is set to the bare prefix image/ instead of being read from the cursor, so callers
     * can only test the prefix.
     */
    public ImageItem map(Cursor cursor) {
        ImageItem image = new ImageItem();

        // Set required mime field and fields from cursor
        image.mimeType = "image/";
        image.id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
        image.path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));

        // Buckets (folder)
        image.bucketId = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
        image.bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

        // Other useful fields
        image.dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED));
        // Width and height are read as ints; a null cell is returned however the cursor reports
        // it.
        image.width = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
        image.height = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));

        // Build content Uri
        image.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + image.id);


        final String path = image.path;
        // The title depends on path, so DATA must be read before this line.
        image.title = FileUtils.getFileTitle(path);
        return image;
    }
}
