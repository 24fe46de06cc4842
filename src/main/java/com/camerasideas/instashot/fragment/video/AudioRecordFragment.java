package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;

import app.dispatch3.ClickHandler;
import app.loader2.AudioRecordPresenter;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.ViewActionCallback;
import app.view.AudioRecordView;

/** The voice recording screen of the video editor: apply keeps the recording, finish ends the screen. */
public class AudioRecordFragment extends MvpFragment<AudioRecordView, AudioRecordPresenter> implements AudioRecordView {
    public static int sMarker;
    public TextView mStateText;

    @Override
    protected AudioRecordPresenter onCreatePresenter(AudioRecordView view) {
        return new AudioRecordPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_record, container, false);
        mStateText = view.findViewById(R.id.record_state);
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).subscribe(new ClickHandler(this, 3));
        new ViewClickObservable(view.findViewById(R.id.btn_close)).subscribe(new ViewActionCallback(this, 2));
        return view;
    }

    @Override
    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }

    @Override
    public void onRecordApplied(boolean singleClip) {
        updateRecordState(false);
    }

    @Override
    public void updateRecordState(boolean recording) {
        mStateText.setText(recording ? R.string.recording : R.string.not_recording);
    }
}
