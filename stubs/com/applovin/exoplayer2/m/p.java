// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package com.applovin.exoplayer2.m;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.eventstore.SqliteEventStore;

/** Reads metadata rows (event id, name, value) into the sets of their events. */
public final class p implements SqliteEventStore.Function {
    final Map<Long, Set<SqliteEventStore.Metadata>> metadata;
    final int kind;

    public p(HashMap metadata, int kind) {
        this.metadata = metadata;
        this.kind = kind;
    }

    @Override
    public Object apply(Object cursor) {
        Cursor rows = (Cursor) cursor;
        while (rows.moveToNext()) {
            metadata.computeIfAbsent(rows.getLong(0), id -> new HashSet<>())
                    .add(new SqliteEventStore.Metadata(rows.getString(1), rows.getString(2)));
        }
        return null;
    }
}
