/*
 * Copies a freshly loaded FilterInfoLoader.Snapshot into the loader's own snapshot, then notifies
 * callers. The loader's lists are cleared and refilled in place rather than replaced, so code
 * holding the current snapshot object sees the new contents. notifyLoaded runs with onLoaded
 * before onDone receives the state list.
 */
package app.dispatch3;

import app.util.ResultConsumer;

import android.content.Context;

import app.util.Logger2;

import app.rx.functions.Consumer;

public final class FilterInfoCopier implements Consumer {
    public final FilterInfoLoader loader;
    public final Context context;
    public final ResultConsumer onLoaded;
    public final ResultConsumer onDone;

    public FilterInfoCopier(FilterInfoLoader filterInfoHolder, Context context, ResultConsumer onLoaded, ResultConsumer onDone) {
        this.loader = filterInfoHolder;
        this.context = context;
        this.onLoaded = onLoaded;
        this.onDone = onDone;
    }

    @Override
    public final void accept(Object obj) {
        FilterInfoLoader filterInfoLoader = this.loader;
        Context appContext = this.context;
        ResultConsumer loadedCallback = this.onLoaded;
        ResultConsumer doneCallback = this.onDone;
        FilterInfoLoader.Snapshot snapshot = (FilterInfoLoader.Snapshot) obj;
        FilterInfoLoader.Snapshot current = filterInfoLoader.snapshot;
        current.infoList.clear();
        current.stateList.clear();
        current.infoList.addAll(snapshot.infoList);
        current.stateList.addAll(snapshot.stateList);
        // The copy is logged at level 6 after both lists are refilled, so the log shows the final
        // contents.
        Logger2.log(6, "FilterInfoLoader", "copy info: " + current);
        filterInfoLoader.notifyLoaded(appContext, loadedCallback);
        if (doneCallback != null) {
            // onDone receives the incoming snapshot's state list, not the loader's copy. A null
            // onDone is skipped.
            doneCallback.accept(snapshot.stateList);
        }
    }
}
