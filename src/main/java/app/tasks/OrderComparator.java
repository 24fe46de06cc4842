/*
 * Several orderings share one Comparator class, chosen by kind and exposed as one static instance
 * per kind. Kind 0 puts cache entries with the latest lastAccess first, kind 1 sorts Integers
 * descending, and kind 3 sorts files by name in reverse order. Kinds 2 and 4 pass both arguments
 * to static methods of other classes.
 */
package app.tasks;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.my.target.e1;

import app.crashreport.EventPersister;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

import model.CacheEntry;

public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int i) {
        this.kind = i;
    }

    public static final OrderComparator newestFirst = new OrderComparator(0);

    @Override
    public int compare(Object o, Object o2) {
        switch (kind) {
            case 0:
                CacheEntry cacheEntry = (CacheEntry) o;
                // Arguments are swapped, so larger lastAccess sorts first: entries at 200 and 100
                // compare 100 against 200, putting 200 ahead.
                return Long.compare(((CacheEntry) o2).lastAccess, cacheEntry.lastAccess);
            case 1:
                Integer num = (Integer) o;
                return Integer.compare((Integer) o2, num);
            case 2:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) o, (CacheSpan) o2);
            case 3:
                File file = (File) o;
                File file2 = (File) o2;
                Charset charset = EventPersister.UTF8_CHARSET;
                // Reverse case-sensitive String order on names, so "b.log" sorts before "a.log".
                return file2.getName().compareTo(file.getName());
            default:
                return e1.a((File) o, (File) o2);
        }
    }

    public static final OrderComparator reverseInts = new OrderComparator(1);
    public static final OrderComparator leastRecentlyUsed = new OrderComparator(2);
    public static final OrderComparator fileNameDesc = new OrderComparator(3);
    public static final OrderComparator fallback = new OrderComparator(4);
    /**
     * INSTANCE is the same object as fileNameDesc, not another kind.
     */
    public static final OrderComparator INSTANCE = fileNameDesc;
}
