/*
 * Collects a fragment's or activity's arguments into one Bundle. create() gives an empty builder,
 * each put stores its value under the key and returns the same builder so calls chain, and the
 * filled Bundle is read from the bundle field.
 */
package app.util;

import android.os.Bundle;

/** Builds the argument Bundle of a fragment or an activity. */
public final class BundleBuilder {
    /**
     * A later put with a key already used replaces the earlier value in this one Bundle.
     */
    public final Bundle bundle = new Bundle();

    public static BundleBuilder create() {
        return new BundleBuilder();
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putLong(String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }
}
