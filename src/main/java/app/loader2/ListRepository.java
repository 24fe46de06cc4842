package app.loader2;

import java.util.ArrayList;
import java.util.List;

/** The presets, read from their raw catalog. */
public final class ListRepository {
    public static final ListRepository INSTANCE = new ListRepository();

    public final List items = new ArrayList();
}
