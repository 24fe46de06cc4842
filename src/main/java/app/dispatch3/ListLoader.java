/*
 * Loads item lists from raw resources for two consumers, selected by index. Index 0 parses one raw
 * resource with Gson into a list for an ItemSource. Any other index reads another raw resource as
 * a JSON array and has ItemParser turn each object into an item. Both run synchronously inside
 * call(), so the caller's choice of thread decides where the I/O happens.
 */
package app.dispatch3;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

import base.StreamReader;

import app.loader2.ItemParser;

public final class ListLoader implements Callable {
    public final int index;
    public final Object source;
    public final Context context;

    public ListLoader(Object source, Context context, int index) {
        this.index = index;
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object call() {
        switch (this.index) {
            case 0: {
                ItemSource itemSource = (ItemSource) this.source;
                Context appContext = this.context;
                Objects.requireNonNull(itemSource);
                // Unlike the other branch, errors here are not caught, so they reach the caller of
                // call().
                return (List) new Gson().fromJson(ResourceUtils.readRaw(appContext, 2131755047), new ItemListToken().getType());
            }
            default: {
                ItemParser itemParser = (ItemParser) this.source;
                Context appContext = this.context;
                ItemParser instance = ItemParser.instance;
                Objects.requireNonNull(itemParser);
                ArrayList arrayList = new ArrayList();
                // A failure while reading or parsing stops the loop but keeps the items parsed so
                // far. For example, a bad element at position 3 returns the first three items, and
                // a read failure returns an empty list.
                try {
                    JSONArray jsonArray = new JSONArray(StreamReader.readString(appContext.getResources().openRawResource(2131755032)));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            arrayList.add(itemParser.parse(appContext, jsonObject));
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return arrayList;
            }
        }
    }
}
