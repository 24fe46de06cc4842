package app.loader2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import core.AppHost;
import util.AppDelegate;
import util.FileUtils;

/** The SmoothVideoInfoLoader: the paths of the clips made smooth, kept as a JSON list in the app's storage. */
public class ListLoader {

    /** The recorded paths; none when the list is missing or can't be read. */
    public List<String> load() {
        Context context = ((AppDelegate) AppHost.getInstance().delegate).context;
        String path = new File(context.getFilesDir(), "smooth_video_info.json").getPath();
        String json = FileUtils.readText(path);
        List<String> infos = json == null ? null : new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
        return infos == null ? new ArrayList<>() : infos;
    }

    /** Adds the recorded paths to list, which it returns. */
    public List loadInfos(List list) {
        list.addAll(load());
        return list;
    }
}
