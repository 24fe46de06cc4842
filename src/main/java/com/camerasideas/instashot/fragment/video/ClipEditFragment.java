/*
 * Wires the clip edit panel's buttons. Split, copy and cutout call the ClipEditPresenter directly,
 * and replace opens VideoSelectionCenterFragment with KEY_REPLACE set. Noise reduction goes
 * through a second presenter, NoiseReducePresenter, which is given this fragment as its
 * IClipEditView. The cutout button's enabled state depends on two flags that the presenter sets
 * separately, mAvailable and mBusy, and is on only when the clip is available and not busy. The
 * availability check and state update run only after every button has been found and hooked up.
 */
package com.camerasideas.instashot.fragment.video;

import app.loader2.NoiseReducePresenter;
import app.loader2.PlayRange;
import app.ui.callbacks2.ActionConsumer;
import app.view.video.IClipEditView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.camerasideas.appwall.fragment.VideoSelectionCenterFragment;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;

import app.loader2.ClipEditPresenter;
import app.ui.callbacks.MvpFragment;
import view.ClipEditView;
import view.VideoEditView;

/** The clip edit panel of the video editor: split, copy, AI cutout and noise reduction of the selected clip. */
public class ClipEditFragment extends MvpFragment<ClipEditView, ClipEditPresenter> implements ClipEditView, IClipEditView {
    public View mBtnSplit;
    public View mBtnCopy;
    public View mBtnCutout;
    public View mBtnReplace;
    public NoiseReducePresenter mNoiseReducePresenter;
    /**
     * Both flags start false, so the cutout button stays disabled until setAvailable(true)
     * arrives.
     */
    private boolean mAvailable;
    private boolean mBusy;

    @Override
    protected ClipEditPresenter onCreatePresenter(ClipEditView view) {
        return new ClipEditPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clip_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBtnSplit = view.findViewById(R.id.btn_split);
        mBtnCopy = view.findViewById(R.id.btn_copy);
        mBtnCutout = view.findViewById(R.id.btn_cutout);
        mBtnSplit.setOnClickListener(v -> mPresenter.split());
        mBtnCopy.setOnClickListener(v -> mPresenter.copy());
        mBtnCutout.setOnClickListener(v -> mPresenter.toggleCutout());
        mBtnReplace = view.findViewById(R.id.btn_replace);
        mBtnReplace.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putBoolean(VideoSelectionCenterFragment.KEY_REPLACE, true);
            ((VideoEditActivity) mActivity).showFragment(VideoSelectionCenterFragment.class.getName(), args,
                    R.id.full_screen_fragment_container);
        });
        // Made after the buttons and before the presenter calls below, and kept in a field so
        // setSelection can reach its clip manager.
        mNoiseReducePresenter = new NoiseReducePresenter(this);
        // A new ActionConsumer is built on each click, and the selected index is read at click
        // time, so the most recent setSelection value is used.
        view.findViewById(R.id.btn_noise_reduce).setOnClickListener(v -> new ActionConsumer(mNoiseReducePresenter, 4)
                .accept(new PlayRange(mNoiseReducePresenter.mediaClipManager.selectedIndex)));
        // These calls come last because setAvailable and setBusy touch mBtnCutout, which would be
        // null if they ran before it was found.
        mPresenter.checkAvailability();
        mPresenter.updateState();
    }

    @Override
    public void setSelection(int index) {
        // The index is written into the noise reducer's clip manager, which is what the noise
        // reduce button reads.
        mNoiseReducePresenter.mediaClipManager.selectedIndex = index;
    }

    @Override
    public void showDeniedHint() {
        Toast.makeText(mContext, R.string.permission_denied_hint, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setAvailable(boolean available) {
        mAvailable = available;
        // For example, available true and busy true leaves the button disabled; a later
        // setBusy(false) enables it.
        mBtnCutout.setEnabled(mAvailable && !mBusy);
    }

    @Override
    public void setBusy(boolean busy) {
        mBusy = busy;
        mBtnCutout.setEnabled(mAvailable && !mBusy);
    }

    @Override
    public void setCutoutState(boolean active) {
        mBtnCutout.setSelected(active);
    }

    @Override
    public VideoEditView getEditor() {
        // The cast assumes the hosting activity implements VideoEditView; any other activity
        // throws ClassCastException.
        return (VideoEditView) mActivity;
    }
}
