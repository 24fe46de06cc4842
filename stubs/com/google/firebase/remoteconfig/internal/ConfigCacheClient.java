// Stand-in for Firebase Remote Config's config cache (its service is not here): hands back the
// config put.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {
    public Task<ConfigContainer> put(ConfigContainer configContainer) {
        return Tasks.forResult(configContainer);
    }
}
