/*
 * Singleton that holds the effect presets and the image loader used to preload their drawables.
 * loadPresets parses the JSON list; load runs its work on a background scheduler and delivers on
 * the main thread. preCache hands the effects to PresetLoadTask, which matches them against the
 * presets list, so it loads nothing while that list is empty.
 */
package texture;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.camerasideas.instashot.R;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.disklru.ConsumerTask;
import app.draft.TaskCallable;
import app.filter.model.EffectProperty;
import app.loader.FragmentActionConsumer;
import app.rx.android.MainSchedulers;
import app.rx.functions.Actions;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.tasks.ActionConsumer;
import app.dispatch3.ClickHandler;
import app.util.ResultConsumer;

/**
 * Preset entries read from a raw JSON resource, plus the loader for their images.
 */
public final class PresetRepository {
    public final static PresetRepository instance = new PresetRepository();
    public final Gson gson = new Gson();
    public ImageLoader imageLoader;
    /**
     * Read by PresetLoadTask off the main thread; while it is empty, preCache finds no images to
     * load.
     */
    public final ArrayList<PresetEntry> presets = new ArrayList();

    public static List loadPresets(PresetRepository repository, Context context) {
        List data = new ArrayList();
        String json = null;
        BufferedReader bufReader = null;

        try {
            Resources resources = context.getResources();
            // The reader decodes the raw resource with the platform default charset.
            InputStreamReader isReader = new InputStreamReader(resources.openRawResource(R.raw.effect_presets));
            bufReader = new BufferedReader(isReader);
            StringBuilder output = new StringBuilder();

            String line;
            for (; ; ) {
                line = bufReader.readLine();
                // Reading stops at the first empty line or at the end of the stream, so the
                // resource must have no blank line before its end; lines are joined without
                // newlines.
                if (TextUtils.isEmpty(line)) {
                    break;
                }
                output.append(line);
            }
            json = output.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // Malformed JSON is caught, and the empty list set above is returned.
            data = (List) repository.gson.fromJson(json, (new PresetListType()).getType());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return data;
    }

    /** Reads the preset list in the background; the presets and then the callback get it on the main thread. */
    public void load(Context context, ResultConsumer callback) {
        // The application context is passed so the background stream keeps no Activity reachable.
        new FromCallableStream<>(new TaskCallable(this, context.getApplicationContext(), 7))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ActionConsumer(this, callback, 4), new ClickHandler(this, 17));
    }

    /** Loads the images the presets name for these effects into the image cache, in the background. */
    public void preCache(Context context, List<EffectProperty> effects, ResultConsumer callback) {
        // The loader is created on the first preCache with the application context; PresetLoadTask
        // needs it to be non-null.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(context.getApplicationContext());
        }
        // The task runs on the background scheduler, and callback.accept receives its Boolean on
        // the main thread.
        new FromCallableStream<>(new PresetLoadTask(this, context.getApplicationContext(), effects))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(callback::accept, new FragmentActionConsumer(this, 21), Actions.EMPTY, new ConsumerTask(this, 22));
    }
}
