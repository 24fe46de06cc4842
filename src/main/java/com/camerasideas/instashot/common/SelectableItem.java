package com.camerasideas.instashot.common;

/** An item of a list the user picks from: its key and the name it shows. */
public class SelectableItem {
    public final String key;
    public final String name;

    public SelectableItem(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return name;
    }
}
