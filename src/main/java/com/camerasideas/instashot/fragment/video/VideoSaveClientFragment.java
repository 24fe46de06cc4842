package com.camerasideas.instashot.fragment.video;

import app.nav.FragmentHelper;
import videoedit.VideoSavePresenter;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.widget.ImageWidget;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.ui.handlers.BitmapConsumer;
import app.ui.handlers.FontLoadConsumer;

/** The screen that shows the saving of the video, under the picture of its first clip. */
public class VideoSaveClientFragment extends CommonFragment {
    public static int sState;
    public ImageWidget mCoverWidget;
    /** Set once the save was cancelled. */
    public boolean canceled;
    public VideoSavePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_save_client, container, false);
    }

    /** Leaves the saving screen; cancelled tells whether the save was cancelled. */
    public void finishSaving(boolean cancelled) {
        canceled |= cancelled;
        FragmentHelper.removeFragment(mActivity, VideoSaveClientFragment.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mCoverWidget = new ImageWidget(view.findViewById(R.id.save_cover));
        String path = MediaClipManager.getInstance(mContext).getClip(0).path;
        // A clip whose picture can't be read leaves the cover empty.
        new FromCallableStream<>(() -> BitmapFactory.decodeFile(path))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new BitmapConsumer(mCoverWidget)::accept, FontLoadConsumer.INSTANCE_0);
    }
}
