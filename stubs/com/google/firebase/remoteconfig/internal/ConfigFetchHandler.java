// Stand-in for Firebase Remote Config's fetch handler (its service is not here): only the answer
// of a fetch.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {

    public static class FetchResponse {
    }
}
