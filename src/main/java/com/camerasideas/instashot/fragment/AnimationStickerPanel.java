package com.camerasideas.instashot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.dispatch3.ClickHandler;
import app.rx.android.ViewClickObservable;
import app.sticker.AnimationStickerPresenter;
import app.task2.ResourceHelper;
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
        return inflater.inflate(R.layout.fragment_animation_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup list = view.findViewById(R.id.animation_sticker_list);
        ClickHandler onLockedClick = new ClickHandler(this, 1);
        for (String key : getResources().getStringArray(R.array.animation_stickers)) {
            TextView sticker = (TextView) getLayoutInflater().inflate(R.layout.item_animation_sticker, list, false);
            sticker.setTag(key);
            list.addView(sticker);
            showLock(sticker);
            new ViewClickObservable(sticker).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
                if (isLocked(key)) {
                    mPresenter.stickerInfo = key;
                    onLockedClick.accept(v);
                }
                showLock(sticker);
            });
        }
    }

    private boolean isLocked(String key) {
        return !ResourceHelper.getBoolean(mContext, "Unlocked_" + key, false);
    }

    private void showLock(TextView sticker) {
        String key = (String) sticker.getTag();
        sticker.setText(isLocked(key) ? getString(R.string.sticker_locked, key) : key);
    }

    /** Whether the panel is still setting up its stickers. */
    public boolean isBusy() {
        return getView() == null;
    }
}
