/*
 * Hosts the voice recording UI as the view half of an AudioRecordPresenter, which
 * onCreatePresenter builds and which calls back through the AudioRecordView methods here. Clicks
 * on apply, close, record and re-record are wrapped in ViewClickObservable and passed to handler
 * objects built from this fragment and a number. Record and re-record are throttled to one click
 * per second. onRecordStarted starts a countdown on the circle bar, and when it runs out while the
 * presenter is still recording, the listener toggles recording off; resetRecordUi stops that
 * countdown.
 */
package com.camerasideas.instashot.fragment.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.CircleBarView;
import com.camerasideas.track.layouts.TimelinePanel;

import java.util.concurrent.TimeUnit;

import app.actions.UiActionConsumer;
import app.actions.UiUpdateConsumer;
import app.dispatch3.ClickHandler;
import app.loader2.AudioRecordPresenter;
import app.loader2.PlayRange;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.ViewActionCallback;
import app.view.AudioRecordView;
import videopresenter.SeekCompleteTask;
import widget.DenseLineRenderer;

/**
 * The voice recording screen of the video editor: the track, the record button and re-record; apply
 * keeps the recording, finish ends the screen.
 */
public class AudioRecordFragment extends MvpFragment<AudioRecordView, AudioRecordPresenter> implements AudioRecordView {
    public static int sMarker;
    /** The longest recording, in seconds. */
    public static final int MAX_SECONDS = 60;
    public TextView mStateText;
    public Context mAppContext;
    public TimelinePanel mTrackView;
    public DenseLineRenderer mDenseLine;
    public CircleBarView mCircleBarView;
    public CircleBarView.OnCountDownListener mCountDownListener;

    @Override
    protected AudioRecordPresenter onCreatePresenter(AudioRecordView view) {
        return new AudioRecordPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_record, container, false);
        // The state text is found here in onCreateView, before onViewCreated, so updateRecordState
        // works as soon as the view exists.
        mStateText = view.findViewById(R.id.record_state);
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).subscribe(new ClickHandler(this, 3));
        new ViewClickObservable(view.findViewById(R.id.btn_close)).subscribe(new ViewActionCallback(this, 2));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAppContext = mContext.getApplicationContext();
        mTrackView = view.findViewById(R.id.record_track);
        mCircleBarView = view.findViewById(R.id.btn_record);
        // The recording ends by itself once its time is up.
        mCountDownListener = () -> {
            // toggleRecord flips the state, so without this check an expired countdown after a
            // manual stop would start a new recording.
            if (mPresenter.mIsRecording) {
                mPresenter.toggleRecord();
            }
        };
        mCircleBarView.setOnCountDownListener(mCountDownListener);
        // throttleFirst lets the first click through and drops any others within the next second,
        // so a double tap can't start and at once stop a recording.
        new ViewClickObservable(mCircleBarView).throttleFirst(1, TimeUnit.SECONDS).subscribe(new UiUpdateConsumer(this, 6));
        new ViewClickObservable(view.findViewById(R.id.btn_rerecord)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiActionConsumer(this, 7));
    }

    @Override
    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }

    @Override
    public void onRecordApplied(boolean singleClip) {
        // Applying a recording only puts the state text back to not recording; the circle bar is
        // left as it is.
        updateRecordState(false);
    }

    @Override
    public void updateRecordState(boolean recording) {
        mStateText.setText(recording ? R.string.recording : R.string.not_recording);
    }

    @Override
    public void onRecordStarted() {
        updateRecordState(true);
        // The countdown length is MAX_SECONDS, 60, after which the listener above ends the
        // recording.
        mCircleBarView.startCountDown(MAX_SECONDS);
    }

    @Override
    public void resetRecordUi() {
        updateRecordState(false);
        // The countdown is stopped so it can't fire the listener after the UI has been reset.
        mCircleBarView.stopCountDown();
        mCircleBarView.setText(R.string.record);
    }

    @Override
    public void scrollToPosition(int index, long position, SeekCompleteTask onComplete) {
        // The presenter turns the clip index and the position inside that clip into a timeline
        // position, which is then divided into pixels; if the divisor were 10,000, a timeline
        // position of 3,000,000 would scroll the track to pixel 300.
        mTrackView.updateScroll((int) (mPresenter.toTimelinePosition(new PlayRange(index, position))
                / TimelinePanel.MICROS_PER_PIXEL), 0);
        // Posting queues the completion task on the UI thread behind the scroll update, so it runs
        // after updateScroll has returned.
        mTrackView.post(onComplete);
    }
}
