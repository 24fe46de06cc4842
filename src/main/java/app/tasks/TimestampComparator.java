/*
 * Two orderings picked by kind: kind 0 puts cache entries with the most recent lastAccess first,
 * and kind 1 orders timeline entries by start, earliest first.
 */
package app.tasks;

import java.util.Comparator;

import model.CacheEntry;

import timeline.ClipTimeline;

public final class TimestampComparator implements Comparator {
    public final int kind;

    public TimestampComparator(int i) {
        this.kind = i;
    }

    public static final TimestampComparator byTimestamp = new TimestampComparator(0);

    @Override
    public int compare(Object o, Object o2) {
        switch (kind) {
            case 0:
                CacheEntry cacheEntry = (CacheEntry) o;
                return Long.compare(((CacheEntry) o2).lastAccess, cacheEntry.lastAccess);
            default:
                ClipTimeline.Entry entry = (ClipTimeline.Entry) o;
                ClipTimeline.Entry entry2 = (ClipTimeline.Entry) o2;
                // Ascending start: entries starting at 0 and 500 return a negative value, keeping
                // the one at 0 first.
                return Long.compare(entry.start, entry2.start);
        }
    }

    public static final TimestampComparator byStart = new TimestampComparator(1);
}
