package app.dispatch3;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.disklru.ConsumerTask;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.ResultConsumer;

/** The text and sticker layer animations, read from their raw catalog. */
public final class ItemSource {
    public static final ItemSource INSTANCE = new ItemSource();

    public final List<Animation> items = new ArrayList<>();

    /** The animation at index; null outside the list. */
    public Animation getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    /** Loads the catalog in the background; onItem gets the animation at index. */
    public void load(Context context, int index, ResultConsumer onItem) {
        new FromCallableStream<Object>(new ListLoader(this, context, 0))
                .subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, new ListItemForwarder(this, onItem, index), 0),
                        new ConsumerTask(this, 1));
    }

    /** A layer animation: its name and its kind (in, out or loop). */
    public static final class Animation {
        public String name;
        public String type;
    }
}
