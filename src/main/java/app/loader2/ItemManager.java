package app.loader2;

import android.content.Context;

import com.camerasideas.instashot.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.disklru.ConsumerTask;
import app.dispatch3.ResourceUtils;
import app.rx.android.MainSchedulers;
import app.rx.operators.DoFinallyStream;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.task2.CallableTask;
import app.task2.FalseNotifier;
import app.task2.ListConsumer;
import app.task2.TrueNotifier;
import app.util.ResultConsumer;
import layer.LayerItem;

/** The text animation presets the app ships: all of them, and split into basic and other ones. */
public final class ItemManager {
    public static final ItemManager INSTANCE = new ItemManager();
    public final List<LayerItem> items = new ArrayList<>();
    public final List<LayerItem> commonItems = new ArrayList<>();
    public final List<LayerItem> basicItems = new ArrayList<>();

    /** The presets read from their raw JSON list. */
    public static List<LayerItem> loadItems(ItemManager manager, Context context) {
        return new Gson().fromJson(ResourceUtils.readRaw(context, R.raw.animation_layer_presets),
                new TypeToken<List<LayerItem>>() {}.getType());
    }

    /**
     * Reads the presets in the background. The loading listener hears true when the read starts
     * and false when it ends; the success listener gets the list once it is stored.
     */
    public void load(Context context, ResultConsumer successListener, ResultConsumer loadingListener) {
        new DoFinallyStream<>(new FromCallableStream<>(new CallableTask(this, context.getApplicationContext(), 3))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread()), new FalseNotifier(loadingListener, 1))
                .subscribe(new ListConsumer(this, successListener, 1),
                        new ConsumerTask(this, 19),
                        () -> { }, new TrueNotifier(loadingListener, 1));
    }

    /** Hands the consumer the basic presets of that type (each led by its none entry). */
    public void notifyUpdated(ResultConsumer consumer, int type) {
        consumer.accept(ofType(basicItems, type));
    }

    /** Hands the consumer the other presets of that type. */
    public void notifyLoaded(ResultConsumer consumer, int type) {
        consumer.accept(ofType(commonItems, type));
    }

    private static List<LayerItem> ofType(List<LayerItem> presets, int type) {
        List<LayerItem> found = new ArrayList<>();
        for (LayerItem item : presets) {
            if (item.type == type) {
                found.add(item);
            }
        }
        return found;
    }
}
