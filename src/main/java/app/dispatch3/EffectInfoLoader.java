package app.dispatch3;

import app.actions.UiActionConsumer;

import android.content.Context;

import com.camerasideas.instashot.R;

import java.util.ArrayList;
import java.util.List;

import app.draft.TaskCallable;
import app.loader2.ResourceLoader;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.ResultConsumer;

/** The effect groups of the effect catalog, as read from it. */
public final class EffectInfoLoader {
    public static final EffectInfoLoader INSTANCE = new EffectInfoLoader();

    public final List items = new ArrayList();

    public void updateItems(Context context, List list) {
        items.clear();
        items.addAll(list);
    }

    /** Loads the catalog in the background; onLoaded gets its groups. */
    public void load(Context context, ResultConsumer onLoaded) {
        new FromCallableStream<Object>(new TaskCallable(new ResourceLoader(R.raw.effect_groups), context, 4))
                .subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(new ConfigConsumer(this, context, onLoaded, 0),
                        new UiActionConsumer(this, 2));
    }
}
