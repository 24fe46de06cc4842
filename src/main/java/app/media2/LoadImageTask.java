/*
 * Loads images through ImageLoader, maps each cursor row with ImageCursorMapper into one section,
 * and groups that section with MediaSectioner into AlbumSections.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;

import app.album.AlbumSections;
import app.media.ImageCursorMapper;
import app.media.MediaSectioner;
import app.media3.ImageLoader;
import model.BaseMediaItem;
import model.MediaSection;

public final class LoadImageTask extends MediaLoadTask {

	public LoadImageTask(Context context) {
		super(context);
	}

	public final androidx.loader.content.Loader createLoader() {
		return new ImageLoader(context);
	}

	@Override
	public final String getTaskName() {
		return "LoadImage Task";
	}

	@Override
	public final AlbumSections parseResult(Object data) {
		Cursor cursor = (Cursor) data;
		MediaSectioner sections = new MediaSectioner();
		ImageCursorMapper cursorMapper = new ImageCursorMapper();
		MediaSection<BaseMediaItem> mediaSection = sections.createSection();
		// Moves the cursor back before its first row so that a cursor already read is walked in
		// full.
		if (cursor.getPosition() != -1) {
			cursor.moveToPosition(-1);
		}

		while (cursor.moveToNext()) {
			mediaSection.add(cursorMapper.map(cursor));
		}

		return sections.buildSections(mediaSection);
	}
}
