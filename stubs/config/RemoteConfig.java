// Stand-in for the remote-config service's client (Firebase Remote Config, under the name the
// app's files give it; the service is not here): no remote values are ever fetched, so every key
// reads as the service's empty default.
package config;

public class RemoteConfig {

    /** The key's remote value; "" when it has none, as for every key here. */
    public String getString(String key) {
        return "";
    }
}
