// Stand-in for Firebase Remote Config (its service is not here): the activated configs and the
// executor of its steps.
package com.google.firebase.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    public ConfigCacheClient activatedCache;
    public Executor executor;
}
