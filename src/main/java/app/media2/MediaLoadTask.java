/*
 * Base class of the media load tasks. It holds the context, an optional executor and result
 * listener, and the time the task was created.
 */
package app.media2;

import android.content.Context;

import app.album.AlbumSections;
import app.async.TaskExecutor;
import app.util.ResultConsumer;
import app.loader.TaskCallbacks;

public abstract class MediaLoadTask<D> implements TaskCallbacks<D> {
	public final Context context;

	public TaskExecutor executor;

	/**
	 * Null until a caller assigns it; TaskResultLogger checks for null before forwarding results.
	 */
	public ResultConsumer<AlbumSections> resultListener;

	/**
	 * Wall-clock time in milliseconds at construction, which TaskResultLogger uses to report total
	 * elapsed time.
	 */
	public final long startTime;

	public MediaLoadTask(Context context) {
		this.context = context;
		long currentTimeMillis = System.currentTimeMillis();
		this.startTime = currentTimeMillis;
	}

	public abstract String getTaskName();

	public abstract AlbumSections parseResult(D data);
}
