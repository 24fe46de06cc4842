/*
 * Implements four callback interfaces over the same two fields. apply loads a batch of stored
 * events for one context from SQLite and attaches their metadata. invoke forwards an analytics
 * event to a listener, by mode. run reports completion either for a preset loader or for a seek
 * bar's cell retrieval. a passes an ad result to a static loader helper. Each method casts primary
 * and secondary to its own types, so an instance works only with the method its constructor
 * arguments fit.
 */
package app.loader2;

import android.database.sqlite.SQLiteDatabase;

import com.camerasideas.track.sectionseekbar.CutSectionSeekBar;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.ListenerSet;
import com.my.target.a6_2;
import com.my.target.l;
import com.my.target.nativeads.NativeAdLoader;
import com.my.target.o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

import app.util.ResultConsumer;
import app.encoding.Encoding;
import app.eventstore.SimpleStoredEvent;
import app.eventstore.SqliteEventStore;
import app.eventstore.StoredEvent;
import app.rx.functions.Action;
import app.transport.ItemRequest;
import app.transport.MediaItem2;
import app.util.Logger2;

public final class MultiTaskAction implements Action, SqliteEventStore.Function, ListenerSet.Event, l.b {

    public final int mode;
    public final Object primary;
    public final Object secondary;

    public MultiTaskAction(Object primary, Object secondary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void a(o ad, String arg) {
        NativeAdLoader.a((NativeAdLoader) primary, (l) secondary, (a6_2) ad, arg);
    }

    @Override
    public Object apply(Object value) {
        SqliteEventStore loader = (SqliteEventStore) primary;
        MediaItem2 mediaItem = (MediaItem2) secondary;
        SQLiteDatabase database = (SQLiteDatabase) value;
        Encoding loadTask = SqliteEventStore.ENCODING;

        Objects.requireNonNull(loader);

        ArrayList<StoredEvent> checkedItems = new ArrayList<>();
        // When no context id is found, the events query is skipped and the list stays empty.
        Long recordID = loader.getContextId(database, mediaItem);
        if (recordID != null) {
            // Reads at most the configured batch size of event rows for this context; the row
            // reader adds each row to checkedItems.
            SqliteEventStore.withCursor(
                    database.query("events",
                            new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
                                    "code", "inline"},
                            "context_id = ?",
                            new String[]{recordID.toString()}, null, null, null,
                            String.valueOf(loader.config.getLoadBatchSize())),
                    new com.applovin.exoplayer2.a.o(loader, checkedItems, mediaItem, 2));
        }
        HashMap<Long, Set<SqliteEventStore.Metadata>> metadataSet = new HashMap<>();
        // Builds the id list for the metadata query; for example, ids 7 and 9 give "event_id IN
        // (7,9)", with commas only between ids.
        StringBuilder condition = new StringBuilder("event_id IN (");
        for (int i = 0; i < checkedItems.size(); i++) {
            condition.append(checkedItems.get(i).getId());
            if (i < checkedItems.size() - 1) {
                condition.append(',');
            }
        }
        condition.append(')');
        // Each metadata row is collected into metadataSet under its event id.
        SqliteEventStore.withCursor(database.query("event_metadata",
                new String[]{"event_id", "name", "value"},
                condition.toString(), null, null, null, null),
                new com.applovin.exoplayer2.m.p(metadataSet, 12));

        // Events without metadata keep their original object. The others are rebuilt with every
        // metadata pair added and are replaced through the list iterator, so their order is kept.
        for (ListIterator<StoredEvent> it = checkedItems.listIterator(); it.hasNext(); ) {
            StoredEvent event = it.next();
            if (!metadataSet.containsKey(event.getId())) {
                continue;
            }
            ItemRequest.Builder builder = event.getEvent().toBuilder();
            for (SqliteEventStore.Metadata meta : metadataSet.get(event.getId())) {
                builder.addMetadata(meta.key, meta.value);
            }
            it.set(new SimpleStoredEvent(event.getId(), event.getContext(), builder.build()));
        }
        return checkedItems;
    }

    @Override
    public void invoke(Object value) {
        // The type of secondary follows mode: 3 expects an Exception, 4 DecoderCounters, 5 a
        // String, and any other value PlaybackParameters. A mismatch throws ClassCastException.
        switch (mode) {
            case 3:
                DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) primary, (Exception) secondary, (AnalyticsListener) value);
                return;
            case 4:
                DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) primary, (DecoderCounters) secondary, (AnalyticsListener) value);
                return;
            case 5:
                DefaultAnalyticsCollector.m0((AnalyticsListener.EventTime) primary, (String) secondary, (AnalyticsListener) value);
                return;
            default:
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) primary, (PlaybackParameters) secondary, (AnalyticsListener) value);
                return;
        }
    }

    @Override
    public void run() throws Exception {
        switch (mode) {
            case 0: {
                // Mode 0 sends FALSE to the optional result consumer and then logs that preset
                // caching finished.
                CurvePresetInfoLoader presetLoader = (CurvePresetInfoLoader) primary;
                ResultConsumer result = (ResultConsumer) secondary;
                Objects.requireNonNull(presetLoader);
                if (result != null) {
                    result.accept(Boolean.FALSE);
                }
                Logger2.log(6, "CurvePresetInfoLoader", "pre cache Outline finished");
                break;
            }
            default: {
                CutSectionSeekBar obj = (CutSectionSeekBar) primary;
                Action task = (Action) secondary;
                int i = CutSectionSeekBar.DEFAULT_CELL_COUNT;
                Objects.requireNonNull(obj);
                // The optional follow-up action runs before the completion log, so if it throws,
                // the log line is not written.
                if (task != null) {
                    task.run();
                }
                Logger2.log(6, "CutSectionSeekBar", "retrieve cell completed");
                break;
            }
        }
    }
}
