package com.camerasideas.instashot.store.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.disklru.DispatchConsumer;
import app.loader.FragmentActionConsumer;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import storemodel.StoreElement;
import storepresenter.StoreStickerDetailPresenter;

/** A sticker pack of the store: unlock it by following a partner app, or get pro. */
public class StoreStickerDetailFragment extends MvpFragment<StoreStickerDetailFragment, StoreStickerDetailPresenter> {
    public Button mBtnFollowUnlock;
    public Button mBtnPro;

    @Override
    protected StoreStickerDetailPresenter onCreatePresenter(StoreStickerDetailFragment view) {
        return new StoreStickerDetailPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setBackgroundResource(R.color.screen_background);
        mBtnFollowUnlock = new Button(inflater.getContext());
        mBtnFollowUnlock.setText(R.string.follow_unlock);
        mBtnPro = new Button(inflater.getContext());
        mBtnPro.setText(R.string.pro);
        panel.addView(mBtnFollowUnlock);
        panel.addView(mBtnPro);
        return panel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String id = getArguments() == null ? null : getArguments().getString("Key.Store.Element.Id");
        mPresenter.element = id == null ? null : new StoreElement(id);
        new ViewClickObservable(mBtnFollowUnlock).throttleFirst(1, TimeUnit.SECONDS).subscribe(new DispatchConsumer(this, 15));
        new ViewClickObservable(mBtnPro).throttleFirst(1, TimeUnit.SECONDS).subscribe(new FragmentActionConsumer(this, 12));
    }
}
