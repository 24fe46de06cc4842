package app.ui;

import com.camerasideas.instashot.adapter.base.XBaseViewHolder;

/** Binds a list row's views once it is made. */
public final class ItemBindHelper {

    public interface Callback {
        void bindViews(XBaseViewHolder holder);
    }
}
