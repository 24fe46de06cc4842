package com.camerasideas.instashot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.actions.UiActionConsumer;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.sticker.AnimationStickerPresenter;
import app.ui.callbacks.MvpFragment;

/** The animated sticker panel; a locked sticker is unlocked by watching an ad or going pro. */
public class AnimationStickerPanel extends MvpFragment<Object, AnimationStickerPresenter> {
    public static int sMarker;

    @Override
    protected AnimationStickerPresenter onCreatePresenter(Object view) {
        return new AnimationStickerPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ViewClickObservable(view.findViewById(R.id.btn_close)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiActionConsumer(this, 3));
    }

    /** Whether the panel is still setting up its stickers. */
    public boolean isBusy() {
        return getView() == null;
    }

    /** The close button: the panel goes. */
    public void handleClick() {
        FragmentHelper.removeFragment(mActivity, AnimationStickerPanel.class);
    }
}
