package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.adapter.base.XBaseViewHolder;

/** Inflates a layout into its parent and hands the views to the callback as one holder. */
public final class LayoutInflateHelper {

    public interface Callback {
        void onInflated(XBaseViewHolder holder);
    }

    public static View inflate(ViewGroup parent, int layoutId, Callback callback) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        parent.addView(view);
        callback.onInflated(new XBaseViewHolder(view));
        return view;
    }
}
