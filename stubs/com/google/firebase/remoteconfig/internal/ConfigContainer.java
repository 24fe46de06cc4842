// Stand-in for Firebase Remote Config's config container (its service is not here): the config's
// JSON text.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public class ConfigContainer {
    public final String content;

    public ConfigContainer(String content) {
        this.content = content;
    }

    public static ConfigContainer copyOf(JSONObject json) {
        return new ConfigContainer(json.toString());
    }

    @Override
    public String toString() {
        return content;
    }
}
