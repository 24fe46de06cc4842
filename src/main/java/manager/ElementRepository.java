package manager;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.tasks.ActionConsumer;
import app.tasks.BitmapTask;
import app.util.Logger2;
import app.util.ResultConsumer;

/** The effect elements the app ships, read from their raw JSON list. */
public final class ElementRepository {
    public static final ElementRepository instance = new ElementRepository();
    public final List elements = new ArrayList();

    /** Reads the list in the background; the elements and then the callback get it on the main thread. */
    public void load(Context context, ResultConsumer callback) {
        new FromCallableStream<>(new BitmapTask(this, context.getApplicationContext(), 2))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ActionConsumer(this, callback, 2), e -> Logger2.error("ElementRepository", "load failed", (Throwable) e));
    }

    public Element parseItem(Context context, JSONObject json) {
        return new Element(json.optString("name"), json.optString("icon"));
    }

    /** One element: its name and the name of its icon. */
    public static final class Element {
        public final String name;
        public final String icon;

        public Element(String name, String icon) {
            this.name = name;
            this.icon = icon;
        }
    }
}
