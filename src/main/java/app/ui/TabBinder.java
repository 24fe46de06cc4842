package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.camerasideas.instashot.adapter.base.XBaseViewHolder;
import com.google.android.material.tabs.TabLayout;

/** Gives a tab layout one custom tab a position, each made from the layout and bound by the callback. */
public final class TabBinder {

    public interface Callback {
        void onBindTab(XBaseViewHolder holder, int position);
    }

    public static void bind(TabLayout tabLayout, int count, int layoutId, Callback callback) {
        for (int i = 0; i < count; i++) {
            View view = LayoutInflater.from(tabLayout.getContext()).inflate(layoutId, tabLayout, false);
            callback.onBindTab(new XBaseViewHolder(view), i);
            tabLayout.addTab(tabLayout.newTab().setCustomView(view));
        }
    }
}
