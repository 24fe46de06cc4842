package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.DragFrameLayout;

import app.actions.DispatchRunnable;
import app.loader2.VideoTextPresenter;
import app.ui.UriUtils;
import app.ui.callbacks.MvpFragment;

/** The video text screen: the preview, moved up so the new text stays clear of the text panel. */
public class VideoTextFragment extends MvpFragment<VideoTextFragment, VideoTextPresenter> {
    public DragFrameLayout dragLayout;
    public View bottomPanel;

    @Override
    protected VideoTextPresenter onCreatePresenter(VideoTextFragment view) {
        return new VideoTextPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dragLayout = view.findViewById(R.id.drag_layout);
        bottomPanel = view.findViewById(R.id.text_bottom_panel);
        dragLayout.post(() -> {
            mPresenter.addText(dragLayout.getDragView().getHeight(), UriUtils.dpToPx(mContext, 40));
            dragLayout.post(new DispatchRunnable(this, 14));
        });
    }
}
