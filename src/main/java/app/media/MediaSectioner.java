/*
 * Groups the items of one input section into per-folder sections and adds the input itself as a
 * section under the key Recent. The sections are then ordered with a shared
 * SectionTitleComparator. createSection makes the empty section titled Recent that callers fill
 * and pass in.
 */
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
 * Recent-first sectioner: groups items by bucket and adds a "Recent" section holding all items.
 */
public class MediaSectioner {
    public final SectionTitleComparator titleComparator = new SectionTitleComparator();

    public AlbumSections buildSections(MediaSection<BaseMediaItem> recent) {
        final ArrayMap<String, MediaSection<BaseMediaItem>> map = new ArrayMap<>();

        // group by bucket
        for (BaseMediaItem m : recent.items) {
            // The key is the bucket id, falling back to the parent folder's name, so items without
            // a bucket share a section per folder name.
            final String key = m.bucketId != null ? m.bucketId : FileNames.getName(FileUtils.getParent(m.path));
            MediaSection<BaseMediaItem> s = map.getOrDefault(key, null);
            if (s == null) {
                s = new MediaSection<>();
                // Only the first item of a group sets the title and subtitle; later items are just
                // added.
                s.title = m.bucketName != null ? m.bucketName : FileNames.getName(FileUtils.getParent(m.path));
                s.subtitle = FileUtils.getParent(m.path);
                map.put(key, s);
            }
            s.add(m);
        }

        // the whole input list becomes the "Recent" section
        if (!recent.items.isEmpty()) map.put("Recent", recent);

        // Empty input yields an empty list, because no bucket section or Recent entry was added.
        final ArrayList<MediaSection<BaseMediaItem>> all = new ArrayList<>(map.values());
        // The comparator puts sections titled Recent first and orders the rest by title, ignoring
        // case.
        Collections.sort(all, titleComparator);

        final AlbumSections results = new AlbumSections();
        results.sections = all;
        return results;
    }

    /**
     * Returns a new, empty section whose title and subtitle are both Recent, which lets the
     * comparator rank it first.
     */
    public final MediaSection<BaseMediaItem> createSection() {
        final MediaSection<BaseMediaItem> recent = new MediaSection<>();
        recent.title = "Recent";
        recent.subtitle = "Recent";
        return recent;
    }

}
