/*
 * Orders media items newest first by dateModified, since Long.compare receives its arguments
 * swapped.
 */
package app.media;

import java.util.Comparator;

import model.BaseMediaItem;

public final class NewestFirstComparator implements Comparator<BaseMediaItem> {
    @Override public int compare(BaseMediaItem a, BaseMediaItem b) {
        return Long.compare(b.dateModified, a.dateModified);
    }
}
