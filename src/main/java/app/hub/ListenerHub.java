package app.hub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a layout after the current step of the main thread and hands the view to its callback. */
public final class ListenerHub {

    /** Gets the inflated view, which is not yet attached to the parent. */
    public interface ViewCallback {
        void onViewReady(View view);
    }

    /** A step run as one piece, whose result is handed back. */
    public interface Operation {
        Object execute();
    }

    public static void inflate(Context context, int layoutId, ViewGroup parent, ViewCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onViewReady(LayoutInflater.from(context).inflate(layoutId, parent, false)));
    }
}
