package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;

import app.loader2.ClipSelectionPresenter;
import app.ui.callbacks.MvpFragment;
import app.ui.handlers.ViewTaskRunnable;
import mvpview.ItemView;

/** The clip swap screen: the project's clips in order, the selected one shown as picked. */
public class VideoSwapFragment extends MvpFragment<VideoSwapFragment, ClipSelectionPresenter> implements ItemView {
    public ViewGroup mClipLayout;

    @Override
    protected ClipSelectionPresenter onCreatePresenter(VideoSwapFragment view) {
        return new ClipSelectionPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_swap, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mClipLayout = view.findViewById(R.id.clip_layout);
        for (int i = 0; i < mPresenter.mediaClipManager.size(); i++) {
            TextView tile = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_filter, mClipLayout, false);
            tile.setText(String.valueOf(i + 1));
            mClipLayout.addView(tile);
        }
        if (mPresenter.pendingRequest != null) {
            mClipLayout.post(new ViewTaskRunnable(mPresenter, mPresenter.pendingRequest, 1));
        }
    }

    @Override
    public void showItem(Object item, Object pending) {
        int index = mPresenter.mediaClipManager.clips.indexOf(item);
        for (int i = 0; i < mClipLayout.getChildCount(); i++) {
            mClipLayout.getChildAt(i).setSelected(i == index);
        }
    }
}
