package app.media3;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;

import androidx.loader.content.CursorLoader;

import java.util.ArrayList;

import media.query.MediaQuery;

/** Loads the videos and then the images of every external volume, each newest first, as one cursor. */
public final class StorageMergeLoader extends CursorLoader {

    public StorageMergeLoader(Context context) {
        super(context);
    }

    @Override
    public MergeCursor loadInBackground() {
        ArrayList<Cursor> cursors = new ArrayList<>();
        for (QueryInfo2 query : MediaQuery.queryMediaSources(getContext())) {
            Cursor cursor = getContext().getContentResolver().query(query.uri, query.projection, null, null,
                    "date_modified DESC");
            // A volume that can't be read is left out.
            if (cursor != null) {
                cursors.add(cursor);
            }
        }
        return new MergeCursor(cursors.toArray(new Cursor[0]));
    }
}
