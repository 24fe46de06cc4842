package app.loader2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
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
        List<String> infos = null;
        try {
            if (FileUtils.exists(path)) {
                infos = new Gson().fromJson(FileUtils.readText(path), new TypeToken<List<String>>() {}.getType());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return infos == null ? new ArrayList<>() : infos;
    }
}
