// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package com.applovin.exoplayer2.a;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

import app.eventstore.SimpleStoredEvent;
import app.eventstore.SqliteEventStore;
import app.transport.ItemRequest;
import app.transport.MediaItem2;

/** Reads event rows (id, transport name, ...) into stored events of one context. */
public final class o implements SqliteEventStore.Function {
    final SqliteEventStore store;
    final List<SimpleStoredEvent> events;
    final MediaItem2 context;
    final int kind;

    public o(SqliteEventStore store, List events, MediaItem2 context, int kind) {
        this.store = store;
        this.events = events;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object apply(Object cursor) {
        Cursor rows = (Cursor) cursor;
        while (rows.moveToNext()) {
            events.add(new SimpleStoredEvent(rows.getLong(0), context, new ItemRequest(rows.getString(1), new HashMap<>())));
        }
        return null;
    }
}
