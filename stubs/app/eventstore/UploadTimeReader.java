// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.eventstore;

import android.database.Cursor;

import app.metrics.TimeWindow;

/** Reads the last upload time from its row: the window from it (or from now, with no row) to now. */
public final class UploadTimeReader implements SqliteEventStore.Function {
    final long now;

    public UploadTimeReader(long now) {
        this.now = now;
    }

    @Override
    public Object apply(Object cursor) {
        Cursor rows = (Cursor) cursor;
        long start = rows.moveToNext() ? rows.getLong(0) : now;
        return new TimeWindow(start, now);
    }
}
