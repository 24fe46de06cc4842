package app.loader2;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

import app.dispatch3.ResourceUtils;

/** Reads a catalog kept as a raw JSON array. */
public final class ResourceLoader {
    public final int rawId;

    public ResourceLoader(int rawId) {
        this.rawId = rawId;
    }

    /** A load whose start is told once it is subscribed. */
    public interface LoadTask {
        void onLoadStart();
    }

    /** The catalog's entries, in order. */
    public static List load(ResourceLoader loader, Context context) throws Exception {
        JSONArray array = new JSONArray(ResourceUtils.readRaw(context, loader.rawId));
        List entries = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            entries.add(array.getJSONObject(i));
        }
        return entries;
    }
}
