// Stand-in for Glide (not served): only the members the app calls.
package com.bumptech.glide.load;

/** A named option of a load. */
public final class Option<T> {
    public final String key;
    public final T defaultValue;

    public Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
