package com.camerasideas.instashot.fragment;

import app.sticker.AnimationStickerPresenter;
import app.ui.callbacks.MvpFragment;

/** The animated sticker panel; a locked sticker is unlocked by watching an ad or going pro. */
public class AnimationStickerPanel extends MvpFragment<Object, AnimationStickerPresenter> {
    public static int sMarker;

    @Override
    protected AnimationStickerPresenter onCreatePresenter(Object view) {
        return new AnimationStickerPresenter(view);
    }

    /** Whether the panel is still setting up its stickers. */
    public boolean isBusy() {
        return getView() == null;
    }
}
