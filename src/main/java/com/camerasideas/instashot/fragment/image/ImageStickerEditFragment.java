package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.actions.UiActionTask;
import app.ui.callbacks.MvpFragment;
import stickers.StickerEditPresenter;

import app.nav.FragmentHelper;

/** The photo editor's sticker edit panel; its apply keeps the sticker as edited and closes the panel. */
public class ImageStickerEditFragment extends MvpFragment<ImageStickerEditFragment, StickerEditPresenter> {

    @Override
    protected StickerEditPresenter onCreatePresenter(ImageStickerEditFragment view) {
        return new StickerEditPresenter(view);
    }

    /** The sticker as it was is kept before any edit. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(new UiActionTask(this, 7));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void applyAndClose() {
        FragmentHelper.removeFragment(mActivity, ImageStickerEditFragment.class);
    }
}
