package config;

import android.content.Context;

import app.task2.ResourceHelper;
import core.AppHost;
import util.AppDelegate;

/** The cache of loaded config files: when each was last brought up to date. */
public class CacheManager {

    /** Records that the named config file was just loaded. */
    public void update(String fileName) {
        Context context = ((AppDelegate) AppHost.getInstance().delegate).context;
        ResourceHelper.edit(context).putLong("ConfigUpdateTime_" + fileName, System.currentTimeMillis()).apply();
    }
}
