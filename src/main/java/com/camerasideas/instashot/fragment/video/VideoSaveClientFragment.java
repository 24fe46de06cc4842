/*
 * When the view is created, it decodes the first clip's file into a bitmap on a background
 * scheduler and shows it in the cover widget on the main thread. It then routes the save client's
 * errors to the presenter and starts precoding the same path. A ticker hands mDotCount to
 * mDotUpdater and reposts itself on the dot text every half second. Cancel clicks pass through a
 * one-second throttle. The ticker is taken off the dot text in onDestroyView, dismiss and
 * onSavingStopped, and the last of these also removes the fragment.
 */
package com.camerasideas.instashot.fragment.video;

import videoedit.VideoSavePresenter;
import videoview.DialogView;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.widget.ImageWidget;

import java.util.concurrent.TimeUnit;

import app.actions.UiActionConsumer;
import app.actions.UiUpdateConsumer;
import app.loader2.SaveClientPresenter;
import app.nav.FragmentHelper;
import app.rx.android.MainSchedulers;
import app.rx.android.ViewClickObservable;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.ui.callbacks.MvpFragment;
import app.ui.handlers.BitmapConsumer;
import app.ui.handlers.FontLoadConsumer;

/**
 * The screen that shows the saving of the video, under the picture of its first clip: dots that go
 * on while it saves, and cancel.
 */
public class VideoSaveClientFragment extends MvpFragment<VideoSaveClientFragment, SaveClientPresenter> implements DialogView {
    public static int sState;
    /** Every half second while saving, the dots move on. */
    public static final long DOT_INTERVAL_MS = 500;
    public ImageWidget mCoverWidget;
    /**
     * Handed to mDotUpdater on every tick of the ticker.
     */
    public int mDotCount;
    public TextView mDotText;
    public final UiUpdateConsumer mDotUpdater = new UiUpdateConsumer(this, 10);
    /** Set once the save was cancelled. */
    public boolean canceled;
    /** The save client that writes the video. */
    public final VideoSavePresenter presenter = new VideoSavePresenter(this);
    /**
     * The ticker's first run comes directly from onViewCreated, and each run reposts itself, so it
     * keeps going until removeCallbacks is called on mDotText with this same Runnable.
     */
    private final Runnable mDotTicker = new Runnable() {
        @Override
        public void run() {
            mDotUpdater.accept(mDotCount);
            mDotText.postDelayed(this, DOT_INTERVAL_MS);
        }
    };

    @Override
    protected SaveClientPresenter onCreatePresenter(VideoSaveClientFragment view) {
        return new SaveClientPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_save_client, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCoverWidget = new ImageWidget(view.findViewById(R.id.save_cover));
        // Clip 0 is read, so the manager must hold at least one clip when this view is made.
        String path = MediaClipManager.getInstance(mContext).getClip(0).path;
        // A clip whose picture can't be read leaves the cover empty.
        new FromCallableStream<>(() -> BitmapFactory.decodeFile(path))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new BitmapConsumer(mCoverWidget)::accept, FontLoadConsumer.INSTANCE_0);
        // The listener is set before precode is called, so errors from that point on reach the
        // presenter's onSaveFailed.
        presenter.saver.errorListener = error -> mPresenter.onSaveFailed((Throwable) error);
        presenter.saver.precode(path);
        // This must be found before the ticker's first run below, because that run posts on
        // mDotText.
        mDotText = view.findViewById(R.id.save_dots);
        // throttleFirst lets the first click through and drops the rest within the next second, so
        // a double tap on cancel acts once.
        new ViewClickObservable(view.findViewById(R.id.btn_cancel)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiActionConsumer(this, 10));
        mDotTicker.run();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the ticker would keep reposting itself after the view is gone.
        mDotText.removeCallbacks(mDotTicker);
    }

    /** Ends the saving screen; cancelled tells whether the user stopped the save. */
    public void finishSaving(boolean cancelled) {
        // Only hands the flag on to the presenter's stopSaving.
        mPresenter.stopSaving(cancelled);
    }

    @Override
    public void dismiss() {
        mDotText.removeCallbacks(mDotTicker);
    }

    /**
     * The message fills the placeholder in video_save_failed and is shown as a long toast.
     */
    public void showSaveFailed(String message) {
        Toast.makeText(mContext, mContext.getString(R.string.video_save_failed, message), Toast.LENGTH_LONG).show();
    }

    /**
     * The ticker is stopped before this fragment is removed from the activity.
     */
    public void onSavingStopped() {
        mDotText.removeCallbacks(mDotTicker);
        FragmentHelper.removeFragment(mActivity, VideoSaveClientFragment.class);
    }
}
