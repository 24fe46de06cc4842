package app.media;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;

import files.FileNames;
import model.BaseMediaItem;
import model.MediaSection;
import app.album.AlbumSections;
import util.FileUtils;

/**
 * Sectioner with buckets as section headers (same as the default sectioner),
 * but each section's child list is sorted by dateModified desc.
 */
public final class DateSectionBuilder extends MediaSectioner {
    public final NewestFirstComparator newest = new NewestFirstComparator();

    /**
     * Groups exactly like the parent. It also sorts every section's items newest first, including
     * the caller's input list, which is reordered in place.
     */
    @Override public AlbumSections buildSections(MediaSection<BaseMediaItem> recent) {
        final ArrayMap<String, MediaSection<BaseMediaItem>> map = new ArrayMap<>();

        // group by bucket or folder
        for (BaseMediaItem m : recent.items) {
            final String key = m.bucketId != null ? m.bucketId
                    : FileNames.getName(FileUtils.getParent(m.path));
            MediaSection<BaseMediaItem> s = map.getOrDefault(key, null);
            if (s == null) {
                s = new MediaSection<>();
                s.title = m.bucketName != null ? m.bucketName
                        : FileNames.getName(FileUtils.getParent(m.path));
                s.subtitle = FileUtils.getParent(m.path);
                map.put(key, s);
            }
            s.add(m);
        }

        // the whole input list becomes the "Recent" section
        if (!recent.items.isEmpty()) map.put("Recent", recent);

        // sort children by date desc, then sections by title
        for (MediaSection<BaseMediaItem> s : map.values()) {
            // Collections.sort is stable, so items with equal dateModified keep their query order.
            Collections.sort(s.items, newest);
        }

        final ArrayList<MediaSection<BaseMediaItem>> all = new ArrayList<>(map.values());
        // Sections are ordered by title, with "Recent" first. Child sorting does not affect
        // section order.
        Collections.sort(all, titleComparator);

        final AlbumSections results = new AlbumSections();
        results.sections = all;
        return results;
    }
}
