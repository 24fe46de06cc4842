package com.camerasideas.instashot.fragment.video;

import android.content.Context;

import com.camerasideas.graphicproc.graphicsitems.ItemView;
import com.camerasideas.instashot.R;

import app.presenter.BasePresenter;
import app.ui.callbacks.MvpFragment;

/** Base of the video editor's panels: the editor's item view, which they draw over. */
public abstract class BaseVideoFragment<V, P extends BasePresenter<V>> extends MvpFragment<V, P> {
    public ItemView itemView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        itemView = mActivity.findViewById(R.id.item_view);
    }
}
