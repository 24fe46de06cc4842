package com.camerasideas.instashot;

import java.util.Collections;
import java.util.List;

import app.tasks2.DataCallable;
import config.ConfigRegistry;
import config.RemoteConfig;

/** The app's remote settings: the keys it reads and the default namespace's client. */
public final class RemoteConfigs {
    public static final List<String> keys = Collections.singletonList("version_config_update");
    /** The default namespace's client, got from the service's registry as its lazy provider does. */
    public static final RemoteConfig remoteConfig = (RemoteConfig) new DataCallable(ConfigRegistry.INSTANCE, 1).call();

    private RemoteConfigs() {
    }
}
