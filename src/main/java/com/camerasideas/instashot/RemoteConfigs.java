package com.camerasideas.instashot;

import java.util.Collections;
import java.util.List;

import config.ConfigRegistry;
import config.RemoteConfig;

/** The app's remote settings: the keys it reads and the default namespace's client. */
public final class RemoteConfigs {
    public static final List<String> keys = Collections.singletonList("version_config_update");
    public static final RemoteConfig remoteConfig = ConfigRegistry.INSTANCE.get("firebase");

    private RemoteConfigs() {
    }
}
