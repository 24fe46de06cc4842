/*
 * Four orderings behind one Comparator picked by kind, each exposed as a static instance. Kind 0
 * puts cache entries with the latest lastAccess first, kind 1 orders tracks by timestamp
 * ascending, and kinds 2 and 3 pass both arguments to static methods on classes of their element
 * types.
 */
package app.tasks;

import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

import java.util.Comparator;

import model.CacheEntry;

import tracks.TrackInfo;

public final class SortKeyComparator implements Comparator {
    public final int kind;

    public SortKeyComparator(int i) {
        this.kind = i;
    }

    public static final SortKeyComparator defaultOrder = new SortKeyComparator(0);

    @Override
    public int compare(Object o, Object o2) {
        switch (kind) {
            case 0:
                CacheEntry cacheEntry = (CacheEntry) o;
                return Long.compare(((CacheEntry) o2).lastAccess, cacheEntry.lastAccess);
            case 1:
                TrackInfo trackInfo = (TrackInfo) o;
                TrackInfo trackInfo2 = (TrackInfo) o2;
                // Ascending order: timestamps 10 and 20 return a negative value, so the track at
                // 10 sorts first, whatever the byEndTime field name suggests.
                return Long.compare(trackInfo.timestamp, trackInfo2.timestamp);
            case 2:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) o, (SlowMotionData.Segment) o2);
            default:
                return BaseUrlExclusionList.a((BaseUrl) o, (BaseUrl) o2);
        }
    }

    public static final SortKeyComparator byEndTime = new SortKeyComparator(1);
    public static final SortKeyComparator bySegment = new SortKeyComparator(2);
    public static final SortKeyComparator byBaseUrl = new SortKeyComparator(3);
}
