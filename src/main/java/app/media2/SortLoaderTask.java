/*
 * Makes one pass over a merged media cursor and sorts every row into three groups: all rows,
 * videos and images. It then builds a section list for each group and returns only a map from an
 * integer key to those lists. The combined group is divided by DateSectionBuilder, and the video
 * and image groups by MediaSectioner.
 */
package app.media2;

import android.content.Context;
import android.database.MergeCursor;

import app.album.AlbumSections;
import android.util.SparseArray;
import app.media.DateSectionBuilder;
import app.media.MediaSectioner;
import app.media.MixedMediaCursorMapper;
import app.media3.StorageMergeLoader;
import model.BaseMediaItem;
import model.MediaSection;

import java.util.Arrays;

public final class SortLoaderTask extends MediaLoadTask {

    /**
     * Keys of the sectionsByType map. The combined group is stored under SCREEN_CAPTURE (3).
     */
    private static final int VIDEO = 1;
    private static final int IMAGE = 0;
    private static final int SCREEN_CAPTURE = 3;

    public SortLoaderTask(Context context) {
        super(context);
    }

    public final androidx.loader.content.Loader createLoader() {
        return new StorageMergeLoader(context);
    }

    @Override
    public final String getTaskName() {
        return "SortLoader Task";
    }

    @Override
    public final AlbumSections parseResult(Object data) {
        MergeCursor cursor = (MergeCursor) data;

        RecentGroups recentGroups = new RecentGroups();
        MixedMediaCursorMapper cursorMapper = new MixedMediaCursorMapper();
        // Rewinds the cursor so that every row is counted even if the cursor was read before.
        if (cursor.getPosition() != -1) {
            cursor.moveToPosition(-1);
        }

        while (cursor.moveToNext()) {
            // The mapper returns a MediaRow. Its item field is added to the combined group, and
            // its video and image fields are added to their groups when not null.
            MixedMediaCursorMapper.MediaRow row = (MixedMediaCursorMapper.MediaRow) cursorMapper.map(cursor);

            // Every row goes into the all group; a row may also land in the video group, the image
            // group, or neither.
            recentGroups.all.add(row.item);
            if (row.video != null) {
                recentGroups.videos.add(row.video);
            }

            if (row.image != null) {
                recentGroups.images.add(row.image);
            }
        }
        MediaSectioner sections = new MediaSectioner();
        DateSectionBuilder dateSections = new DateSectionBuilder();
        AlbumSections albumSections = new AlbumSections();
        // Only sectionsByType is set on the result; any other AlbumSections fields keep their
        // defaults.
        albumSections.sectionsByType = new SparseArray<>();
        // Each build call returns a sectioned result, and only its sections list is stored. An
        // empty group still stores whatever list its builder returns for no items.
        albumSections.sectionsByType.put(SCREEN_CAPTURE, dateSections.buildSections(recentGroups.all).sections);
        albumSections.sectionsByType.put(VIDEO, sections.buildSections(recentGroups.videos).sections);
        albumSections.sectionsByType.put(IMAGE, sections.buildSections(recentGroups.images).sections);

        return albumSections;
    }

    public static final class RecentGroups {
        public final MediaSection<BaseMediaItem> all = new MediaSection<>();
        public final MediaSection<BaseMediaItem> videos = new MediaSection<>();
        public final MediaSection<BaseMediaItem> images = new MediaSection<>();

        public RecentGroups() {
            // Gives all three groups the same title and subtitle, "Recent".
            for (MediaSection mediaSection : Arrays.asList(all, videos, images)) {
                mediaSection.title = "Recent";
                mediaSection.subtitle = "Recent";
            }
        }
    }
}
