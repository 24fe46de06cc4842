package app.dispatch3;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.loader.BitmapLoadTask;
import app.loader.SafeActionConsumer;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.task2.ResourceHelper;
import app.util.Logger2;
import app.util.ResultConsumer;
import filters.FilterRepository;
import model.FilterItem;

/**
 * The filter panel's info: every filter of the library, and the state list the panel keeps (the
 * filters the user has picked, most recent first), saved under "FilterStateJson1".
 */
public final class FilterInfoLoader {
    public static final FilterInfoLoader instance = new FilterInfoLoader();

    public final Gson gson = new Gson();
    public final Snapshot snapshot = new Snapshot();

    /** Reads the library and the saved states. */
    public static Snapshot loadInfo(FilterInfoLoader loader, Context context) {
        Snapshot loaded = new Snapshot();
        loaded.infoList.addAll(FilterRepository.INSTANCE.getItems());
        String json = ResourceHelper.getPreferences(context).getString("FilterStateJson1", null);
        if (json != null) {
            loaded.stateList.addAll(loader.gson.<List<FilterItem>>fromJson(json, new FilterListTypeToken().getType()));
        }
        return loaded;
    }

    /** Loads the snapshot in the background; onLoaded gets the filters, onDone the states. */
    public void load(Context context, ResultConsumer onLoaded, ResultConsumer onDone) {
        new FromCallableStream<Snapshot>(new BitmapLoadTask(this, context, 1))
                .subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(new FilterInfoCopier(this, context, onLoaded, onDone),
                        new SafeActionConsumer(this, 2));
    }

    public void notifyLoaded(Context context, ResultConsumer onLoaded) {
        if (onLoaded != null) {
            onLoaded.accept(snapshot.infoList);
        }
    }

    /** Puts the picked filter first in the states and saves them; onSaved gets the save's answer. */
    public void pick(Context context, FilterItem item, ResultConsumer<Boolean> onSaved) {
        for (int i = snapshot.stateList.size() - 1; i >= 0; i--) {
            if (item.matches(snapshot.stateList.get(i))) {
                snapshot.stateList.remove(i);
            }
        }
        snapshot.stateList.add(0, item);
        new FromCallableStream<Object>(new FilterStateSaver(this, context, new ArrayList(snapshot.stateList)))
                .subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(new BooleanConsumer(onSaved, 1), e -> Logger2.error("FilterInfoLoader", "save exception", e));
    }

    /** The filters and their states. */
    public static final class Snapshot {
        public final List<FilterItem> infoList = new ArrayList<>();
        public final List<FilterItem> stateList = new ArrayList<>();
    }
}
