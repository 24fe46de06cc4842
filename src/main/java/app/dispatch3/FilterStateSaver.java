/*
 * Serialises a list of filter states to JSON with the loader's Gson and stores the text under
 * FilterStateJson1 through ResourceHelper.
 */
package app.dispatch3;

import android.content.Context;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import app.task2.ResourceHelper;

public final class FilterStateSaver implements Callable {
    public final FilterInfoLoader loader;
    public final Context context;
    public final List list;

    public FilterStateSaver(FilterInfoLoader filterInfoHolder, Context context, List list) {
        this.loader = filterInfoHolder;
        this.context = context;
        this.list = list;
    }

    @Override
    public final Object call() {
        FilterInfoLoader filterInfoLoader = this.loader;
        Context appContext = this.context;
        List items = this.list;
        Objects.requireNonNull(filterInfoLoader);
        // An empty list leaves the stored value untouched rather than writing an empty array. A
        // null list throws NullPointerException here.
        if (!items.isEmpty()) {
            try {
                ResourceHelper.putString(appContext, "FilterStateJson1", filterInfoLoader.gson.toJson(items, new FilterListTypeToken().getType()));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        return Boolean.TRUE;
    }
}
