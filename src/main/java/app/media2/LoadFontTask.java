/*
 * Reads font files through FontFileLoader and builds each item by hand as a MediaItem2, filling
 * only id, path and mimeType. The items are grouped with RecentOnlySectioner.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;

import app.album.AlbumSections;
import app.media.RecentOnlySectioner;
import app.media3.FontFileLoader;
import model.BaseMediaItem;
import model.MediaItem2;
import model.MediaSection;

public final class LoadFontTask extends MediaLoadTask {

	public LoadFontTask(Context context) {
		super(context);
	}

	public final androidx.loader.content.Loader createLoader() {
		return new FontFileLoader(context);
	}

	@Override
	public final String getTaskName() {
		return "LoadFont Task";
	}

	@Override
	public final AlbumSections parseResult(Object data) {
		Cursor cursor = (Cursor) data;
		RecentOnlySectioner sections = new RecentOnlySectioner();
		MediaSection<BaseMediaItem> mediaSection = sections.createSection();
		if (cursor.getPosition() != -1) {
			cursor.moveToPosition(-1);
		}

		while (cursor.moveToNext()) {
			BaseMediaItem fontFileItem = new MediaItem2();
			// getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks the _id,
			// _data or mime_type column, which stops the whole parse.
			fontFileItem.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
			fontFileItem.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
			fontFileItem.mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
			mediaSection.add(fontFileItem);
		}

		return sections.buildSections(mediaSection);
	}
}
