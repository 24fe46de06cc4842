package app.dispatch3;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The effect groups of the effect catalog, as read from it. */
public final class EffectInfoLoader {
    public final List items = new ArrayList();

    public void updateItems(Context context, List list) {
        items.clear();
        items.addAll(list);
    }
}
