/*
 * Turns the current row of an audio MediaStore cursor into an AudioItem, then builds its content
 * Uri from the row id. The cursor must already sit on a row.
 */
package app.media;

import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import mapper.CursorMapper;
import model.AudioItem;

/**
 * Maps an audio cursor row to an AudioItem
 */
public final class AudioCursorMapper extends CursorMapper {

    public Object map(Cursor c) {
        final AudioItem a = new AudioItem();

        // getColumnIndexOrThrow throws IllegalArgumentException when the projection lacks a
        // column, so every column read here must be projected.
        a.id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
        a.path = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
        a.mimeType = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
        a.dateModified = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED));
        a.duration = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
        a.albumId = c.getLong(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
        c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
        a.artist = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
        a.displayName = c.getString(c.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));


        final long audioId = a.id;
        // On API 29 and up the base comes from getContentUri for the external volume, and older
        // releases use the fixed external Uri; id 42 gives a Uri ending in /42.
        final Uri base = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ? MediaStore.Audio.Media.getContentUri("external") : MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        a.uri = Uri.withAppendedPath(base,"" + audioId);

        // bucketName is read only on API 29 and up, so below that it keeps its default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            a.bucketName = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
        }

        return a;
    }
}
