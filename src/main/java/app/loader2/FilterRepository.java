package app.loader2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import core.AppHost;
import util.AppDelegate;
import util.FileUtils;

/**
 * The PreTranscodingInfoLoader: for each imported clip that had to be transcoded, the path of its
 * transcoded copy, kept in a file of the app's storage.
 */
public final class FilterRepository {
    public static final FilterRepository INSTANCE = new FilterRepository();

    private static File storeFile() {
        Context context = ((AppDelegate) AppHost.getInstance().delegate).context;
        return new File(context.getFilesDir(), "pre_transcoding_info.json");
    }

    /** The transcoded copies by original path. */
    public synchronized Map<String, String> load() {
        String json = FileUtils.readText(storeFile().getPath());
        Map<String, String> records = json == null ? null : new Gson().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
        return records == null ? new HashMap<>() : records;
    }

    /** The paths to import: each clip's transcoded copy where there is one, otherwise the clip itself. */
    public List<String> loadFilters(List<String> paths) {
        Map<String, String> records = load();
        List<String> result = new ArrayList<>();
        for (String path : paths) {
            String copy = records.get(path);
            result.add(copy != null && new File(copy).exists() ? copy : path);
        }
        return result;
    }
}
