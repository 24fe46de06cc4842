/*
 * Implements three callback interfaces, and each method reads store, payload and builder as
 * different types. onEvents loads a list store when it is empty, gives every entry owned by prev
 * to curr as well, saves the list, and emits it once before completing. apply turns a cursor of
 * dropped-event counts into client metrics: it groups counts by source, reads the upload time
 * window inside a transaction, computes storage use from database pages, and adds the namespace. a
 * passes the three fields and a string to a static helper.
 */
package app.loader2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.my.target.e9_2;

import app.encoding.Encoding;
import app.eventstore.SqliteEventStore;
import app.eventstore.StoreConfig;
import app.eventstore.UploadTimeReader;
import app.logging.Logging;
import app.metrics.ClientMetrics;
import app.metrics.DroppedEvent;
import app.metrics.GlobalMetrics;
import app.metrics.MetricsBuilder;
import app.metrics.SourceMetrics;
import app.metrics.StorageMetrics;
import app.metrics.TimeWindow;
import app.rx.observable.EventEmitter;
import app.rx.observable.EventSource;
import app.rx.operators.CreateObservable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class EventStoreLoader implements EventSource, SqliteEventStore.Function, e9_2.a_2 {
    public final Object store;
    public final Object payload;
    public final Object builder;

    public EventStoreLoader(Object store, Object payload, Object builder) {
        this.store = store;
        this.payload = payload;
        this.builder = builder;
    }

    @Override
    public void a(String str) {
        com.my.target.u0.a((com.my.target.u0) this.store, (com.my.target.b) this.payload, (Context) this.builder, str);
    }

    @Override
    public void onEvents(EventEmitter output) {
        ListStore listStore = (ListStore) this.store;
        String prev = (String) this.payload;
        String curr = (String) this.builder;
        // Items are read from storage only when the in-memory list is empty, so a list already
        // filled is not reloaded.
        if (listStore.items.isEmpty()) {
            listStore.setItems(listStore.readItems());
        }
        // Both strings must be non-empty for ownership to change; otherwise the list is still
        // written and emitted.
        if (!TextUtils.isEmpty(prev) && !TextUtils.isEmpty(curr)) {
            Iterator it = listStore.items.iterator();
            while (it.hasNext()) {
                ListStore.Entry cloudItem = (ListStore.Entry) it.next();
                // curr is added only when it is absent, which keeps owners free of duplicates. For
                // example, owners [prev] become [prev, curr], and a second run leaves them
                // unchanged.
                if (cloudItem.owners.contains(prev) && !cloudItem.owners.contains(curr)) {
                    cloudItem.owners.add(curr);
                }
            }
        }
        // The list is written before it is emitted, so subscribers receive a list that has already
        // been saved.
        listStore.writeItems(listStore.items);
        List list = listStore.items;
        CreateObservable.Emitter emitter = (CreateObservable.Emitter) output;
        // There is exactly one emission, followed by completion; output must be a
        // CreateObservable.Emitter.
        emitter.emit(list);
        emitter.complete();
    }

    @Override
    public Object apply(Object obj) {
        SqliteEventStore eventStore = (SqliteEventStore) this.store;
        Map map = (Map) this.payload;
        MetricsBuilder builder = (MetricsBuilder) this.builder;
        Cursor cursor = (Cursor) obj;
        Encoding encoding = SqliteEventStore.ENCODING;
        Objects.requireNonNull(eventStore);
        DroppedEvent.Reason reason = DroppedEvent.Reason.REASON_UNKNOWN;
        // Each row holds the source name in column 0, a reason code in column 1 and a count in
        // column 2. Codes 0 to 6 map to reasons; any other code is logged and treated as
        // REASON_UNKNOWN.
        while (cursor.moveToNext()) {
            String string = cursor.getString(0);
            int i = cursor.getInt(1);
            if (i == 0) {
                reason = DroppedEvent.Reason.REASON_UNKNOWN;
            } else if (i == 1) {
                reason = DroppedEvent.Reason.MESSAGE_TOO_OLD;
            } else if (i == 2) {
                reason = DroppedEvent.Reason.CACHE_FULL;
            } else if (i == 3) {
                reason = DroppedEvent.Reason.PAYLOAD_TOO_BIG;
            } else if (i == 4) {
                reason = DroppedEvent.Reason.MAX_RETRIES_REACHED;
            } else if (i == 5) {
                reason = DroppedEvent.Reason.INVALID_PAYLOAD;
            } else if (i == 6) {
                reason = DroppedEvent.Reason.SERVER_ERROR;
            } else {
                Logging.warn("SQLiteEventStore", "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(i));
                reason = DroppedEvent.Reason.REASON_UNKNOWN;
            }
            long count = cursor.getLong(2);
            // Rows are grouped by source in the supplied map, in row order. For example, rows
            // (a,1,5) and (a,2,3) give a -> [DroppedEvent(5, MESSAGE_TOO_OLD), DroppedEvent(3,
            // CACHE_FULL)].
            if (!map.containsKey(string)) {
                map.put(string, new ArrayList());
            }
            ((List) map.get(string)).add(new DroppedEvent(count, reason));
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            int initialSize = SourceMetrics.INITIAL_SIZE;
            ArrayList sourceList = new ArrayList();
            // One SourceMetrics is added per map key, with a read-only list, and this includes any
            // entries the map held before the cursor was read.
            builder.sources.add(new SourceMetrics((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
        }
        long now = eventStore.clock.getTime();
        SQLiteDatabase database = eventStore.getDatabase();
        // The upload-time read runs inside a transaction, and endTransaction in finally closes it
        // even if the read throws. The reader, given the current time, produces the window.
        database.beginTransaction();
        TimeWindow window;
        try {
            window = (TimeWindow) SqliteEventStore.withCursor(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new UploadTimeReader(now));
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        builder.window = window;
        // Storage used is page_size times page_count; for example, 4096 bytes times 250 pages
        // gives 1024000. It is paired with the default maximum storage size.
        long simpleQueryForLong = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        builder.global = new GlobalMetrics(new StorageMetrics(eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * simpleQueryForLong, StoreConfig.DEFAULT.maxStorageSize));
        builder.namespace = (String) eventStore.namespaceProvider.get();
        // The sources list is wrapped read-only so the returned metrics cannot change it.
        return new ClientMetrics(builder.window, Collections.unmodifiableList(builder.sources), builder.global, builder.namespace);
    }
}
