/*
 * Takes the loader's poster list and hands it to the home screen: first the carousel is made
 * visible, then its adapter gets the new list, and last the loading spinner is removed.
 */
package com.camerasideas.instashot;

import android.view.View;

import java.util.List;

import app.tasks.PosterLoader;

/** Fills the home screen's poster carousel once the posters are read. */
public final class PosterLoadListener implements PosterLoader.Listener {
    public final MainActivity activity;

    public PosterLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPostersLoaded(List<PosterLoader.Poster> posters) {
        activity.onPostersReady();
        activity.posterAdapter.setNewData(posters);
        activity.posterProgressBar.setVisibility(View.GONE);
    }
}
