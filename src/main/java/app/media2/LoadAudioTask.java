/*
 * Loads audio items and groups them with RecentOnlySectioner. The loader depends on the platform
 * level, and each cursor row is mapped by AudioCursorMapper into a single section before grouping.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import app.album.AlbumSections;
import app.media.AudioCursorMapper;
import app.media.RecentOnlySectioner;
import app.media3.AudioBucketLoader;
import app.media3.AudioLoader;
import model.BaseMediaItem;
import model.MediaSection;

public final class LoadAudioTask extends MediaLoadTask {

	public LoadAudioTask(Context context) {
		super(context);
	}

	public final androidx.loader.content.Loader createLoader() {
		// API 29 is Android 10. On a device at API 28, for example, this check fails and
		// AudioLoader is used instead of AudioBucketLoader.
		if (Build.VERSION.SDK_INT >= 29) {
			return new AudioBucketLoader(context);
		}

		return new AudioLoader(context);
	}

	@Override
	public final String getTaskName() {
		return "LoadAudio Task";
	}

	@Override
	public final AlbumSections parseResult(Object data) {
		Cursor cursor = (Cursor) data;
		RecentOnlySectioner sections = new RecentOnlySectioner();
		AudioCursorMapper cursorMapper = new AudioCursorMapper();
		MediaSection<BaseMediaItem> mediaSection = sections.createSection();
		// Rewinds the cursor so that a cursor read earlier is still walked from its first row.
		if (cursor.getPosition() != -1) {
			cursor.moveToPosition(-1);
		}

		while (cursor.moveToNext()) {
			BaseMediaItem audioItem = (BaseMediaItem) cursorMapper.map(cursor);
			mediaSection.add(audioItem);
		}

		return sections.buildSections(mediaSection);
	}
}
