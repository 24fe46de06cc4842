package model;

import java.util.ArrayList;

/** A titled group of media items, such as "Recent" or one folder; subtitle is the folder's path. */
public class MediaSection<T> {
    public String title;
    public String subtitle;
    public final ArrayList<T> items = new ArrayList<>();

    public void add(T item) {
        items.add(item);
    }
}
