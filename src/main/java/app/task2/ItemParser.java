package app.task2;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.rx.android.MainSchedulers;
import app.rx.operators.DoFinallyStream;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import app.util.ResultConsumer;

/** The tips the media picker shows, read from their raw JSON list. */
public final class ItemParser {
    public static final ItemParser instance = new ItemParser();
    public final List<Tip> items = new ArrayList<>();

    public Tip parseItem(Context context, JSONObject json) {
        return new Tip(json.optString("title"), json.optString("text"));
    }

    /**
     * Reads the tips in the background. The loading listener hears true when the read starts and
     * false when it ends; the success listener gets the list once it is stored.
     */
    public void load(Context context, ResultConsumer successListener, ResultConsumer loadingListener) {
        new DoFinallyStream<>(new FromCallableStream<>(new CallableTask(this, context.getApplicationContext(), 0))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread()), new FalseNotifier(loadingListener, 0))
                .subscribe(new ListConsumer(this, successListener, 0),
                        e -> Logger2.error("ItemParser", "load tips failed", (Throwable) e),
                        () -> { }, new TrueNotifier(loadingListener, 0));
    }

    /** One tip: its title and text. */
    public static final class Tip {
        public final String title;
        public final String text;

        public Tip(String title, String text) {
            this.title = title;
            this.text = text;
        }
    }
}
