package app.async;

import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import app.album.AlbumSections;
import app.media2.MediaLoadTask;
import app.media2.TaskResultLogger;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import app.util.ResultConsumer;
import disposable.CompositeDisposable;
import media.query.MediaUtils;

/**
 * Runs media load tasks: the task's loader queries the media store and the task parses the rows,
 * both off the main thread; the result reaches the listener on the main thread.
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
                return task.parseResult(cursor);
            } finally {
                MediaUtils.closeQuietly(cursor);
            }
        }).subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(new TaskResultLogger(task, tag, System.currentTimeMillis()),
                        error -> Logger2.error("LoaderImpl", tag + " execute failed", error)));
    }

    /** Stops the loads still running; their results are dropped. */
    public void release() {
        disposables.dispose();
    }
}
