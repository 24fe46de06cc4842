package app.media;

import android.util.ArrayMap;

import java.util.ArrayList;

import model.BaseMediaItem;
import model.MediaSection;
import app.album.AlbumSections;

/**
 * "Recent only" sectioner: returns a single section titled "Recent".
 */
public final class RecentOnlySectioner extends MediaSectioner {
    /**
     * Returns the input section itself as the only section, even when it is empty, whereas the
     * parent omits an empty "Recent". Items are neither grouped nor sorted.
     */
    @Override public AlbumSections buildSections(MediaSection<BaseMediaItem> recent) {
        final ArrayMap<String, MediaSection<BaseMediaItem>> map = new ArrayMap<>();
        // ensure a single Recent section regardless of original grouping
        map.put("Recent", recent);

        final AlbumSections results = new AlbumSections();
        results.sections = new ArrayList<>(map.values());
        return results;
    }
}
