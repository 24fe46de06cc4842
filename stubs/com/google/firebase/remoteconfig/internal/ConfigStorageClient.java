// Stand-in for Firebase Remote Config's config file store (its service is not here): the app file
// a config is kept in.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

public class ConfigStorageClient {
    public Context context;
    public String fileName;
}
