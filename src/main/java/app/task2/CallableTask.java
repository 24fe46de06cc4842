/*
 * A Callable that picks one of five loaders by kind and returns whatever that loader produces.
 * Kind 0 reads a raw JSON resource and parses it entry by entry through an ItemParser. Kinds 1 and
 * 2 delegate a list to ListStore.loadList and BlendFilter.loadInfos, while kinds 3 and 4 pass a
 * Context to static loaders on ItemManager and ConfigLoader. Target and argument must match what
 * the chosen branch casts them to.
 */
package app.task2;

import android.content.Context;

import com.camerasideas.instashot.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

import app.dispatch3.ResourceUtils;
import app.loader2.ItemManager;
import app.loader2.BlendFilter;
import app.loader2.ListStore;

import app.tasks.ConfigLoader;

public final class CallableTask implements Callable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallableTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                ItemParser itemParser = (ItemParser) this.target;
                Context context = (Context) this.argument;
                Objects.requireNonNull(itemParser);
                // A JSONException stops parsing at the failing entry but keeps the items parsed so
                // far. If the whole text fails to parse, the list comes back empty rather than as
                // an error.
                ArrayList arrayList = new ArrayList();
                String json = ResourceUtils.readRaw(context, R.raw.album_wish_tips);
                try {
                    JSONArray jSONArray = new JSONArray(json);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        // Each element is passed with the context to parseItem, and its result is
                        // added in array order.
                        arrayList.add(itemParser.parseItem(context, jSONArray.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return arrayList;
            case 1:
                ListStore listStore = (ListStore) this.target;
                List list = (List) this.argument;
                ListStore listStore2 = ListStore.INSTANCE;
                return listStore.loadList(list);
            case 2:
                BlendFilter listLoader = (BlendFilter) this.target;
                List list2 = (List) this.argument;
                return listLoader.loadInfos(list2);
            case 3:
                // Kinds 3 and 4 call static methods and pass the target as their first argument,
                // instead of calling a method on it.
                return ItemManager.loadItems((ItemManager) this.target, (Context) this.argument);
            default:
                return ConfigLoader.loadConfig((ConfigLoader) this.target, (Context) this.argument);
        }
    }
}
