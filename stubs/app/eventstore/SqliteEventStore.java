// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.function.Supplier;

import app.encoding.Encoding;
import app.transport.MediaItem2;

/** The event store on SQLite: its database, clock, limits and namespace. */
public class SqliteEventStore {
    public static final Encoding ENCODING = new Encoding("proto");
    public final Clock clock = System::currentTimeMillis;
    public final StoreConfig config = StoreConfig.DEFAULT;
    public final Supplier<String> namespaceProvider;
    final SQLiteDatabase database;

    public SqliteEventStore(SQLiteDatabase database, Supplier<String> namespaceProvider) {
        this.database = database;
        this.namespaceProvider = namespaceProvider;
    }

    public interface Function {
        Object apply(Object value);
    }

    public interface Clock {
        long getTime();
    }

    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Runs the function over the cursor and closes it. */
    public static Object withCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The row id of the backend's context; null when it has none. */
    public Long getContextId(SQLiteDatabase database, MediaItem2 context) {
        try (Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, "backend_name = ?",
                new String[]{context.backendName}, null, null, null)) {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        }
    }
}
