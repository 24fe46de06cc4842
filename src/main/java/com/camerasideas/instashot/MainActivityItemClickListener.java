package com.camerasideas.instashot;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.tasks.PosterLoader;

/** A click on a home poster opens the entry that the poster names, as that entry's button does. */
public final class MainActivityItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainActivityItemClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        PosterLoader.Poster poster = (PosterLoader.Poster) adapter.getItem(position);
        if (poster != null) {
            int id = activity.getResources().getIdentifier(poster.entry, "id", activity.getPackageName());
            activity.onClick(activity.homeView.findViewById(id));
        }
    }
}
