package app.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The photo grid (collage) being edited: its items. */
public class PhotoGridManager {

    /** Told whether the grid's stickers loaded. */
    public interface Callback {
        void onStickersLoaded(Boolean loaded);
    }

    /** The items of the grid, in drawing order. */
    public static class Container {
        public final List<BaseItem> items = new ArrayList<>();
    }

    public final Context context;
    public final Container container = new Container();

    public PhotoGridManager(Context context) {
        this.context = context;
    }
}
