/*
 * Loads media through a StorageMergeLoader and turns the resulting MergeCursor into date-grouped
 * AlbumSections. parseResult maps every row with MediaItemCursorMapper into one section, and
 * DateSectionBuilder then splits that section.
 */
package app.media2;

import android.content.Context;
import android.database.MergeCursor;

import app.album.AlbumSections;
import app.media.DateSectionBuilder;
import app.media.MediaItemCursorMapper;
import app.media3.StorageMergeLoader;
import model.BaseMediaItem;
import model.MediaSection;

public final class LoadAllTask extends MediaLoadTask {

	public LoadAllTask(Context context) {
		super(context);
	}

	public final androidx.loader.content.Loader createLoader() {
		return new StorageMergeLoader(context);
	}

	@Override
	public final String getTaskName() {
		return "LoadAll Task";
	}

	@Override
	public final AlbumSections parseResult(Object data) {
		MergeCursor cursor = (MergeCursor) data;
		DateSectionBuilder sections = new DateSectionBuilder();
		MediaItemCursorMapper cursorMapper = new MediaItemCursorMapper();
		MediaSection<BaseMediaItem> mediaSection = sections.createSection();
		// Rewinding to -1 makes moveToNext start at row 0, even if the cursor was read before;
		// otherwise rows up to the current position would be skipped.
		if (cursor.getPosition() != -1) {
			cursor.moveToPosition(-1);
		}

		while (cursor.moveToNext()) {
			mediaSection.add((BaseMediaItem) cursorMapper.map(cursor));
		}

		// An empty cursor still produces an empty section, and that section is passed on to
		// buildSections.
		return sections.buildSections(mediaSection);
	}
}
