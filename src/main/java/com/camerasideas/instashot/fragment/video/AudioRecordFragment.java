package com.camerasideas.instashot.fragment.video;

import app.loader2.AudioRecordPresenter;
import app.ui.callbacks.MvpFragment;
import app.view.AudioRecordView;

/** The voice recording screen of the video editor. */
public class AudioRecordFragment extends MvpFragment<AudioRecordView, AudioRecordPresenter> {
    public static int sMarker;

    @Override
    protected AudioRecordPresenter onCreatePresenter(AudioRecordView view) {
        return new AudioRecordPresenter(view);
    }
}
