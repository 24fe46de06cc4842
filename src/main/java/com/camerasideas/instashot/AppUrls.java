package com.camerasideas.instashot;

import core.AppHost;
import network.UrlConfig;
import util.AppDelegate;

/** The app's remote addresses. */
public final class AppUrls {
    public static final UrlConfig config = new UrlConfig();

    private AppUrls() {
    }

    /** The address to use for a config file named under the placeholder host. */
    public static String resolve(String url) {
        return config.resolve(((AppDelegate) AppHost.getInstance().delegate).context, url);
    }
}
