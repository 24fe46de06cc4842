package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.nav.FragmentHelper;

/** The photo editor's sticker edit panel; its apply keeps the sticker as edited and closes the panel. */
public class ImageStickerEditFragment extends CommonFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void applyAndClose() {
        FragmentHelper.removeFragment(mActivity, ImageStickerEditFragment.class);
    }
}
