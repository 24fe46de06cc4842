package app.loader2;

import android.content.Context;

<<<<<<< HEAD
import java.util.ArrayList;
import java.util.List;

import app.dispatch3.CallbackDispatcher;
import app.dispatch3.ListLoader;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import app.util.ResultConsumer;

/** The tone-curve presets, read from their raw catalog. */
public final class CurvePresetInfoLoader {
    public static final CurvePresetInfoLoader INSTANCE = new CurvePresetInfoLoader();

    public final List items = new ArrayList();

    /** Loads the catalog in the background; onLoaded gets the presets. */
    public void load(Context context, ResultConsumer onLoaded) {
        new FromCallableStream<Object>(new ListLoader(ItemParser.instance, context, 1))
                .subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(new CallbackDispatcher(this, onLoaded, 2),
                        e -> Logger2.error("CurvePresetInfoLoader", "load exception", e));
=======
import com.camerasideas.instashot.R;

import app.util.ResultConsumer;

/** The tone-curve presets, read once and kept. */
public final class CurvePresetInfoLoader extends PresetLoader {
    public static final CurvePresetInfoLoader INSTANCE = new CurvePresetInfoLoader();

    private CurvePresetInfoLoader() {
        super(R.raw.curve_presets, "CurvePresetInfoLoader");
    }

    /** Reads the presets and keeps them; onFinished gets FALSE once the read is done. */
    public void preCache(Context context, ResultConsumer onFinished) {
        read(context).subscribe(list -> {
            items.clear();
            items.addAll(list);
        }, onError(), new MultiTaskAction(this, onFinished, 0));
>>>>>>> main
    }
}
