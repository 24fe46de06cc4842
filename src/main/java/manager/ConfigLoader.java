package manager;

import java.util.ArrayList;
import java.util.List;

/** A loader of keyed configs: it keeps the keys whose config has been loaded. */
public class ConfigLoader {
    public final List<String> loadedKeys = new ArrayList<>();

    public void onConfigLoaded(String key) {
        loadedKeys.add(key);
    }
}
