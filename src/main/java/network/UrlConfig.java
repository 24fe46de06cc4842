package network;

import android.content.Context;

import com.camerasideas.instashot.R;

import app.task2.ResourceHelper;

/**
 * Where the config server is: the code names its files under a placeholder host, and this setting
 * (the "ConfigServerUrl" preference, else the config_server_url string) gives the real address.
 */
public final class UrlConfig {
    public static final String PLACEHOLDER_HOST = "https://config.example";

    public String getServerUrl(Context context) {
        return ResourceHelper.getPreferences(context).getString("ConfigServerUrl",
                context.getString(R.string.config_server_url));
    }

    public String resolve(Context context, String url) {
        return url.startsWith(PLACEHOLDER_HOST) ? getServerUrl(context) + url.substring(PLACEHOLDER_HOST.length()) : url;
    }
}
