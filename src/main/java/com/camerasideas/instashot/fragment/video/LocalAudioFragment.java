package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.adapter.videoadapter.LocalAudioAdapter;

import java.util.List;

import app.loader2.LocalAudioPresenter;
import app.nav.FragmentHelper;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.ViewActionCallback;
import app.ui.listeners.ClickListener;
import app.view.AudioView;
import model.AudioItem;
import model.BaseMediaItem;
import videoview.AudioListView;

/** The "import music" screen: the audio files found on the device, or the sound of a video picked from it. */
public class LocalAudioFragment extends MvpFragment<LocalAudioFragment, LocalAudioPresenter> implements AudioView, AudioListView {
    public LocalAudioAdapter adapter;
    /** Set once the video picker is open, so that repeated taps open no second one. */
    public boolean videoPickerOpened;
    /** Shows while the audio files are being found. */
    public ProgressBar mProgressBar;
    /** 2 paused, as the preview is stopped for the video picker. */
    public int playState;

    @Override
    protected LocalAudioPresenter onCreatePresenter(LocalAudioFragment view) {
        return new LocalAudioPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setBackgroundResource(R.color.screen_background);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new LocalAudioAdapter();
        list.setAdapter(adapter);
        // A picked music goes on the audio track whose panel is open.
        adapter.setOnItemClickListener((a, v, position) -> {
            AudioTrackFragment track = (AudioTrackFragment) FragmentHelper.findFragment(mActivity, AudioTrackFragment.class);
            if (track != null) {
                track.mPresenter.addMusic((AudioItem) adapter.getItem(position));
            }
        });
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        Button fromVideo = new Button(inflater.getContext());
        fromVideo.setId(R.id.btn_audio_from_video);
        fromVideo.setText(R.string.audio_from_video);
        fromVideo.setOnClickListener(new ClickListener(this, 5));
        view.addView(fromVideo);
        view.addView(list);
        mProgressBar = new ProgressBar(inflater.getContext());
        view.addView(mProgressBar);
        return view;
    }

    @Override
    public void setPlayState(int state) {
        playState = state;
    }

    /** The music picked for a listen is let go before the video picker shows. */
    public void prepareVideoPicker() {
        new ViewActionCallback(this, 3).accept(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.loadAudios();
    }

    @Override
    public void showProgressBar(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setAudios(List<BaseMediaItem> audios) {
        adapter.setNewData(audios);
    }
}
