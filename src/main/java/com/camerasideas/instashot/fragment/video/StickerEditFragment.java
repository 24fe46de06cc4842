/*
 * Shows the video editor's sticker edit panel and binds it to its own StickerEditPresenter, with
 * an empty FrameLayout as its whole view.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.callbacks.MvpFragment;
import videopresenter.StickerEditPresenter;

/** The video editor's sticker edit panel. */
public class StickerEditFragment extends MvpFragment<StickerEditFragment, StickerEditPresenter> {
    @Override
    protected StickerEditPresenter onCreatePresenter(StickerEditFragment view) {
        return new StickerEditPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The panel has no controls of its own, so the root is a bare FrameLayout with no
        // children.
        return new FrameLayout(inflater.getContext());
    }
}
