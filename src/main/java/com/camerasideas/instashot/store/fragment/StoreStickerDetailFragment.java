package com.camerasideas.instashot.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.actions.UiUpdateConsumer;
import app.disklru.DispatchConsumer;
import app.loader.FragmentActionConsumer;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import storemodel.StoreElement;
import storepresenter.StoreStickerDetailPresenter;

/** A sticker pack's detail: a tap on its header folds the content away or opens it again. */
public class StoreStickerDetailFragment extends MvpFragment<StoreStickerDetailFragment, StoreStickerDetailPresenter> {
    public View mContentView;
    public boolean mIsCollapsed;
    public View mBtnFollowUnlock;

    @Override
    protected StoreStickerDetailPresenter onCreatePresenter(StoreStickerDetailFragment view) {
        return new StoreStickerDetailPresenter(view);
    }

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
        // The pack shown is the one the store names; following its partner app unlocks it, pro unlocks all.
        String id = getArguments() == null ? null : getArguments().getString("Key.Store.Element.Id");
        mPresenter.element = id == null ? null : new StoreElement(id);
        mBtnFollowUnlock = view.findViewById(R.id.btn_follow_unlock);
        new ViewClickObservable(mBtnFollowUnlock).throttleFirst(1, TimeUnit.SECONDS).subscribe(new DispatchConsumer(this, 15));
        new ViewClickObservable(view.findViewById(R.id.btn_pro)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new FragmentActionConsumer(this, 12));
    }
}
