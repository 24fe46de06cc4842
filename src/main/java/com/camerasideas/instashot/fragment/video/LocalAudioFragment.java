package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.adapter.videoadapter.LocalAudioAdapter;

import java.util.List;

import app.loader2.LocalAudioPresenter;
import app.ui.callbacks.MvpFragment;
import model.BaseMediaItem;

/** The "import music" screen: the audio files found on the device. */
public class LocalAudioFragment extends MvpFragment<LocalAudioFragment, LocalAudioPresenter> {
    public LocalAudioAdapter adapter;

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
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.loadAudios();
    }

    public void setAudios(List<BaseMediaItem> audios) {
        adapter.setNewData(audios);
    }
}
