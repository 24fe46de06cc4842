package app.loader2;

import android.content.Context;
import android.graphics.Color;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import app.util.ResultConsumer;
import filter.GpuFilterBase;

/** The app's local colour presets (solid colours and gradients), read once and cached. */
public final class ColorInfoLoader {
    public static final ColorInfoLoader INSTANCE = new ColorInfoLoader();
    public final List cache = new ArrayList();

    /** Each entry of colors is one colour, "#RRGGBB" or "#AARRGGBB". */
    public void parseColorList(List target, String id, int colorType, JSONArray colors) {
        for (int i = 0; colors != null && i < colors.length(); i++) {
            target.add(new int[]{Color.parseColor(colors.optString(i))});
        }
    }

    /** Each entry of colors is one gradient, an array of colours. */
    public void parseGradientList(List target, String id, int colorType, JSONArray colors) {
        for (int i = 0; colors != null && i < colors.length(); i++) {
            JSONArray stops = colors.optJSONArray(i);
            int[] gradient = new int[stops == null ? 0 : stops.length()];
            for (int j = 0; j < gradient.length; j++) {
                gradient[j] = Color.parseColor(stops.optString(j));
            }
            target.add(gradient);
        }
    }

    /**
     * Hands the preset colours to onSolid (the solid colours) and onGradient (the gradients), once
     * the presets are read; nothing is handed on when there are none.
     */
    public void getColorLists(Context context, ResultConsumer onSolid, ResultConsumer onGradient) {
        ResultPair pair = new ResultPair();
        new FromCallableStream<>(() -> {
            List groups = cache.isEmpty() ? (List) new BackgroundLoadTask(this, context, 0).call() : new ArrayList(cache);
            List solid = new ArrayList();
            List gradient = new ArrayList();
            for (Object group : groups) {
                GpuFilterBase colors = (GpuFilterBase) group;
                (colors.colorType == 0 ? solid : gradient).addAll(colors.colors);
            }
            pair.first = solid;
            pair.second = gradient;
            return !groups.isEmpty();
        }).subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new PairResultConsumer(pair, onSolid, onGradient),
                        e -> Logger2.error("ColorInfoLoader", "color lists failed", (Throwable) e));
    }

    /**
     * Reads the presets on a background thread and caches them: onLoading gets TRUE as the read
     * starts, onLoaded the list once read.
     */
    public void preCache(Context context, ResultConsumer onLoading, ResultConsumer onLoaded) {
        new dl.e_2<>(new FromCallableStream<>(new BackgroundLoadTask(this, context, 0))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread()), new PresenterEventConsumer(this, onLoading, 0))
                .subscribe(new OutlineCacheConsumer(this, onLoaded, 0),
                        e -> Logger2.error("ColorInfoLoader", "pre cache exception", (Throwable) e));
    }
}
