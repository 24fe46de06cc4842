package app.async;

import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import app.album.AlbumSections;
import app.callback.ErrorConsumer;
import app.draft.LoadTask;
import app.media2.MediaLoadTask;
import app.media2.TaskResultLogger;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.ResultConsumer;
import disposable.CompositeDisposable;
import media.query.MediaUtils;

/**
 * Runs media load tasks: the task's loader queries the media store and the task parses the rows,
 * both off the main thread; the result reaches the listener on the main thread, and a failed load
 * reaches no one.
 */
public final class TaskExecutor {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public void execute(MediaLoadTask task, ResultConsumer<AlbumSections> listener) {
        task.executor = this;
        task.resultListener = listener;
        String tag = task.getTaskName();
        disposables.add(new FromCallableStream<>(() -> {
            Cursor cursor = ((CursorLoader) task.createLoader()).loadInBackground();
            try {
                // Any kind but 0 to 2 parses the task's data.
                return new LoadTask(task, cursor, 3).call();
            } finally {
                MediaUtils.closeQuietly(cursor);
            }
        }).subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                // Any kind above 4 takes a failed load, which it drops.
                .subscribe(new TaskResultLogger(task, tag, System.currentTimeMillis()), new ErrorConsumer(task, null, 5)));
    }

    /** Stops the loads still running; their results are dropped. */
    public void release() {
        disposables.dispose();
    }
}
