package app.loader2;

import android.content.Context;

import com.camerasideas.instashot.R;

import java.util.Arrays;
import java.util.List;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.ui.handlers.AnimatedConsumer;
import app.ui.handlers.ErrorIgnoringConsumer;
import app.util.ResultConsumer;
import core.AppHost;
import util.AppDelegate;

/** The qualities a video can be saved in, read off the main thread. */
public final class DataSource {
    public static final DataSource INSTANCE = new DataSource();

    /** Hands the qualities to the callback on the main thread; a null callback gets nothing. */
    public void load(ResultConsumer<List<String>> callback) {
        Context context = ((AppDelegate) AppHost.getInstance().delegate).context;
        new FromCallableStream<>(() -> Arrays.asList(context.getResources().getStringArray(R.array.video_quality_options)))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new AnimatedConsumer(callback, 2)::accept, ErrorIgnoringConsumer.INSTANCE_1);
    }
}
