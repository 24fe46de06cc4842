package com.camerasideas.instashot.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import java.util.concurrent.TimeUnit;

import app.actions.UiUpdateConsumer;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;

/** The downloaded stickers, to remove; back leaves edit mode first, then the screen. */
public class StickerManagerFragment extends CommonFragment {
    public boolean mEditMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_edit).setOnClickListener(v -> mEditMode = true);
        new ViewClickObservable(view.findViewById(R.id.btn_back)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiUpdateConsumer(this, 11));
    }

    public void interceptBackPressed() {
        if (mEditMode) {
            mEditMode = false;
        } else {
            FragmentHelper.removeFragment(mActivity, StickerManagerFragment.class);
        }
    }
}
