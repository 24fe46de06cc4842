/*
 * One shared instance keeps a list whose contents each onDataLoaded call replaces, clearing first
 * so no earlier item stays.
 */
package app.loader2;

import java.util.ArrayList;
import java.util.List;

/** Holds a loaded list of items. */
public final class ListDataLoader {
    public static final ListDataLoader instance = new ListDataLoader();

    public final List items = new ArrayList();

    public void onDataLoaded(List list) {
        items.clear();
        items.addAll(list);
    }
}
