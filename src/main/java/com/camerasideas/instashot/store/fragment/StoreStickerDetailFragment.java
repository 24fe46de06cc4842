package com.camerasideas.instashot.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import java.util.concurrent.TimeUnit;

import app.actions.UiUpdateConsumer;
import app.rx.android.ViewClickObservable;

/** A sticker pack's detail: a tap on its header folds the content away or opens it again. */
public class StoreStickerDetailFragment extends CommonFragment {
    public View mContentView;
    public boolean mIsCollapsed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_store_sticker_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentView = view.findViewById(R.id.detail_content);
        View header = view.findViewById(R.id.detail_header);
        header.setOnClickListener(v -> {
            mIsCollapsed = !mIsCollapsed;
            mContentView.setScaleY(mIsCollapsed ? 0.5f : 1f);
        });
        // Once folded, a tap on the content bounces it back into its place.
        new ViewClickObservable(mContentView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new UiUpdateConsumer(this, 12));
    }
}
