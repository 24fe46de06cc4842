// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.transport;

import java.util.HashMap;
import java.util.Map;

/** One event to send, with its metadata. */
public final class ItemRequest {
    public final String transportName;
    public final Map<String, String> metadata;

    public ItemRequest(String transportName, Map<String, String> metadata) {
        this.transportName = transportName;
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        Builder builder = new Builder(transportName);
        builder.metadata.putAll(metadata);
        return builder;
    }

    public static final class Builder {
        final String transportName;
        final Map<String, String> metadata = new HashMap<>();

        Builder(String transportName) {
            this.transportName = transportName;
        }

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public ItemRequest build() {
            return new ItemRequest(transportName, metadata);
        }
    }
}
