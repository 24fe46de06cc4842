package com.camerasideas.instashot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.adapter.commonadapter.HotStickerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sticker.AnimationStickerPresenter;
import app.tasks.LocalMaterialStore;
import app.ui.callbacks.MvpFragment;

/** The animated sticker panel; a locked sticker is unlocked by watching an ad or going pro. */
public class AnimationStickerPanel extends MvpFragment<Object, AnimationStickerPresenter> {
    public static int sMarker;

    public HotStickerAdapter mAdapter;

    @Override
    protected AnimationStickerPresenter onCreatePresenter(Object view) {
        return new AnimationStickerPresenter(view);
    }

    /** Lists the animated stickers (their JSON files) of the sticker packs in the app's storage. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_animation_sticker, container, false);
        list.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new HotStickerAdapter();
        mAdapter.bindToRecyclerView(list);
        List<String> stickers = new ArrayList<>();
        File[] packs = new File(LocalMaterialStore.getInstance(mContext).stickerList.folder).listFiles(File::isDirectory);
        for (File pack : packs == null ? new File[0] : packs) {
            File[] files = pack.listFiles((dir, name) -> name.endsWith(".json"));
            for (File file : files == null ? new File[0] : files) {
                stickers.add(file.getPath());
            }
        }
        Collections.sort(stickers);
        mAdapter.setNewData(stickers);
        return list;
    }

    /** Whether the panel is still setting up its stickers. */
    public boolean isBusy() {
        return getView() == null;
    }
}
