package app.ui;

import android.view.ViewGroup;

/** Takes a list holder's view out of the parent it was added to. */
public class ViewHolderRemover {
    public final ViewGroup mParent;
    public final Object mHolder;

    public ViewHolderRemover(ViewGroup parent, Object holder) {
        mParent = parent;
        mHolder = holder;
    }
}
