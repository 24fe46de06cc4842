package app.media;

import android.database.Cursor;
import android.provider.MediaStore;

import mapper.CursorMapper;
import media.query.MediaUtils;
import model.ImageItem;
import model.MediaItem2;
import model.VideoItem;

/**
 *
 * Mixed Media Query -> Cursor to MediaItem.
 *
 * Emits ImageItem/VideoItem and a minimal MediaItem for sectioning
 */
public final class MixedMediaCursorMapper extends CursorMapper {

    /**
     * One mapper instance of each kind is reused for every row.
     */
    public final ImageCursorMapper imageMapper = new ImageCursorMapper();
    public final VideoCursorMapper videoMapper = new VideoCursorMapper();

    /**
     * Returns a MediaRow, never a bare item. item is always set, plus exactly one of image or
     * video. Any MIME type not starting with "video/", audio included, goes to the image mapper,
     * which then needs all image columns.
     */
    public Object map(final Cursor cursor) {
        final MediaRow row = new MediaRow();

        //Try to read mime/type safely. not every provider return this column
        String mime = "";
        final int mimeIdx = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE);
        if (mimeIdx >= 0 && !cursor.isNull(mimeIdx)) {
            mime = cursor.getString(mimeIdx);
        } else {
            //Fall back to file extension
            final int dataIdx = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            final String path = dataIdx >= 0 ? cursor.getString(dataIdx) : "";
            mime = MediaUtils.isVideoExtension(path) ? "video/" : "image/";
        }

        // The prefix match is case-sensitive.
        if (mime.startsWith("video/")) {
            // This throws if any column the video mapper requires is missing.
            final VideoItem v = videoMapper.map(cursor);
            row.video = v;
            // Minimal MediaItem2 envelope for sectioning/selection
            MediaItem2 m = new MediaItem2();
            m.id = v.id;
            m.path = v.path;
            m.duration = v.duration;
            // The envelope gets the sub-mapper's prefix, not the cursor's full MIME type.
            m.mimeType = v.mimeType;
            m.bucketId = v.bucketId;
            m.bucketName = v.bucketName;
            m.width = v.width;
            m.height = v.height;
            m.dateModified = v.dateModified;
            // The title is copied from the VideoItem, which the video mapper leaves unset.
            m.title = v.title;
            row.item = m;
        } else {
            final ImageItem img = imageMapper.map(cursor);
            row.image = img;
            // The image envelope carries no duration.
            MediaItem2 m = new MediaItem2();
            m.id = img.id;
            m.path = img.path;
            m.mimeType = img.mimeType;
            m.bucketId = img.bucketId;
            m.bucketName = img.bucketName;
            m.width = img.width;
            m.height = img.height;
            m.dateModified = img.dateModified;
            m.title = img.title;
            row.item = m;
        }
        return row;
    }

    /**
     * Simple 3-field holder: the sectioning item plus the image or the video it was mapped from
     */
    public static final class MediaRow {
        public MediaItem2 item;
        public ImageItem image;
        public VideoItem video;

        public MediaRow() {
        }
    }
}
