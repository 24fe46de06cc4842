/*
 * Consumer that receives a parsed AlbumSections, passes it to the task's result listener if one is
 * set, and then logs a success line with two elapsed times.
 */
package app.media2;

import java.util.Locale;

import app.album.AlbumSections;
import app.util.ResultConsumer;
import app.rx.functions.Consumer;
import app.util.Logger2;

public final class TaskResultLogger implements Consumer {
	public final MediaLoadTask task;
	public final String tag;
	public final long startTime;

	public TaskResultLogger(MediaLoadTask task, String tag, long startTime) {
		this.task = task;
		this.tag = tag;
		this.startTime = startTime;
	}

	@Override
	public final void accept(Object data) {
		MediaLoadTask task = this.task;
		String tag = this.tag;
		long startTime = this.startTime;
		// The cast throws ClassCastException if anything other than AlbumSections is delivered.
		AlbumSections albumSectionsModel = (AlbumSections) data;

		ResultConsumer listener = task.resultListener;
		if (listener != null) {
			listener.accept(albumSectionsModel);
		}

		StringBuilder builder = new StringBuilder().append(tag).append(" execute success, elapsedMs: ");
		long currentTimeMillis = System.currentTimeMillis();
		// The first time counts from the startTime given to this logger and the second from the
		// task's construction. For example, with startTime 1000 ms ago and the task created 1500
		// ms ago, the message reads "<tag> execute success, elapsedMs: 1000 1500, <sections>".
		Logger2.log(6, "LoaderImpl",
				builder.append(String.format(Locale.ENGLISH, "%s %s", currentTimeMillis - startTime,
						currentTimeMillis - task.startTime)).append(", ").append(albumSectionsModel).toString());
	}
}
