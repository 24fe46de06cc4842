/*
 * Orders sections with Recent first, then by title ignoring case, with null titles ahead of
 * everything. Titles that match ignoring case are split by case, with lowercase first.
 */
package app.media;

import java.util.Comparator;

import model.BaseMediaItem;
import model.MediaSection;

/**
 * Recent-first comparator, then case-insensitive by title
 */
public final class SectionTitleComparator implements Comparator<MediaSection<BaseMediaItem>> {
    @Override
    public int compare(final MediaSection<BaseMediaItem> a, final MediaSection<BaseMediaItem> b) {
        // A null section or title sorts before the other.
        if (a == null || b == null) return -1;
        final String ta = a.title;
        final String tb = b.title;
        if (ta == null) return -1;
        if (tb == null) return 1;
        if (ta.equals("Recent") && !tb.equals("Recent")) return -1;
        if (tb.equals("Recent") && !ta.equals("Recent")) return 1;
        if (ta.equals("Recent") && tb.equals("Recent")) return 0;
        // Titles that differ ignoring case use that order, so album comes before Beach.
        if (!ta.equalsIgnoreCase(tb)) return ta.compareToIgnoreCase(tb);
        // Titles here are equal ignoring case. For camera versus Camera, compareTo is positive, so
        // the result is -1 and camera comes first; identical titles give 0.
        final int cmp = ta.compareTo(tb);
        if (cmp > 0) return -1;
        if (cmp == 0) return ta.compareTo(tb);
        return 1;
    }
}
