/*
 * Queries the external files table for rows whose path ends in .ttf or .otf, reading id, path and
 * MIME type, newest first.
 */
package app.media3;

import android.content.Context;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

/** Loads the font files (.ttf, .otf) of the external volumes, newest first. */
public final class FontFileLoader extends CursorLoader {

    public FontFileLoader(Context context) {
        // The two placeholders take the two patterns in order; with OR, either ending is enough.
        super(context, MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.MIME_TYPE},
                MediaStore.Files.FileColumns.DATA + " LIKE ? OR " + MediaStore.Files.FileColumns.DATA + " LIKE ?",
                new String[]{"%.ttf", "%.otf"}, "date_modified DESC");
    }
}
