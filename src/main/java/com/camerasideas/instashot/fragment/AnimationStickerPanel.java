/*
 * Builds two lists inside the panel. The first has one text row per key of the animation_stickers
 * array, labelled locked or plain from a stored "Unlocked_" flag. The second is a four-column grid
 * of sticker JSON files found in the local sticker folder. A tap on an unlocked row or on a grid
 * item passes the sticker to an ItemLoadPresenter made over the host activity. A tap on a locked
 * row stores its key in the presenter and hands the view to a ClickHandler. Row taps and the close
 * button are throttled to one click per second.
 */
package com.camerasideas.instashot.fragment;

import app.imagepresenter.ItemLoadPresenter;
import app.imageview.ItemEditView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.adapter.commonadapter.HotStickerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java.util.concurrent.TimeUnit;

import app.actions.UiActionConsumer;
import app.dispatch3.ClickHandler;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.sticker.AnimationStickerPresenter;
import app.task2.ResourceHelper;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_animation_sticker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // throttleFirst lets the first click through and drops the others for one second, so a
        // double tap closes the panel once.
        new ViewClickObservable(view.findViewById(R.id.btn_close)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiActionConsumer(this, 3));
        ViewGroup list = view.findViewById(R.id.animation_sticker_list);
        ClickHandler onLockedClick = new ClickHandler(this, 1);
        // The host activity must be an ItemEditView; otherwise this cast throws
        // ClassCastException.
        ItemLoadPresenter itemLoader = new ItemLoadPresenter((ItemEditView) mActivity);
        for (String key : getResources().getStringArray(R.array.animation_stickers)) {
            // The list is passed only for layout params; the row is added explicitly on the next
            // line.
            TextView sticker = (TextView) getLayoutInflater().inflate(R.layout.item_animation_sticker, list, false);
            // The key is kept as the tag so that showLock can read it back from the view alone.
            sticker.setTag(key);
            list.addView(sticker);
            showLock(sticker);
            new ViewClickObservable(sticker).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
                if (isLocked(key)) {
                    // The key is stored on the presenter before the handler gets the view, so it
                    // is already in place when the handler runs.
                    mPresenter.stickerInfo = key;
                    onLockedClick.accept(v);
                } else {
                    itemLoader.load(key);
                }
                // The label is redrawn after every tap, so it reflects any flag change made during
                // the tap. A flag that changes later shows only on the next tap or the next view
                // creation.
                showLock(sticker);
            });
        }
        // The grid is appended to the same container, after all the text rows.
        RecyclerView grid = new RecyclerView(mContext);
        list.addView(grid);
        showLocalStickers(grid, itemLoader);
    }

    /** Lists the animated stickers (their JSON files) of the sticker packs in the app's storage; a tapped one is added to the photo. */
    private void showLocalStickers(RecyclerView list, ItemLoadPresenter itemLoader) {
        list.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new HotStickerAdapter();
        mAdapter.bindToRecyclerView(list);
        // Each grid item is the file path string, so that path is what gets loaded.
        mAdapter.setOnItemClickListener((adapter, view, position) -> itemLoader.load(mAdapter.getItem(position)));
        List<String> stickers = new ArrayList<>();
        // listFiles returns null when the folder is missing or can't be read, hence the guards on
        // this line and below.
        File[] packs = new File(LocalMaterialStore.getInstance(mContext).stickerList.folder).listFiles(File::isDirectory);
        for (File pack : packs == null ? new File[0] : packs) {
            // Only .json files directly inside each pack folder are taken; deeper folders are not
            // searched.
            File[] files = pack.listFiles((dir, name) -> name.endsWith(".json"));
            for (File file : files == null ? new File[0] : files) {
                stickers.add(file.getPath());
            }
        }
        // Sorting the full paths groups the stickers by pack folder name and then by file name, so
        // "a/2.json" comes before "b/1.json".
        Collections.sort(stickers);
        mAdapter.setNewData(stickers);
    }

    private boolean isLocked(String key) {
        // A flag that was never stored reads as false, so every sticker counts as locked until its
        // flag is set.
        return !ResourceHelper.getBoolean(mContext, "Unlocked_" + key, false);
    }

    private void showLock(TextView sticker) {
        String key = (String) sticker.getTag();
        // A locked sticker shows the sticker_locked string formatted with its key; an unlocked one
        // shows the bare key.
        sticker.setText(isLocked(key) ? getString(R.string.sticker_locked, key) : key);
    }

    /** Whether the panel is still setting up its stickers. */
    public boolean isBusy() {
        // getView is null until onCreateView's view is set, and again after onDestroyView, so this
        // is also true once the panel is torn down.
        return getView() == null;
    }

    /** The close button: the panel goes. */
    public void handleClick() {
        // Removal goes by class, so it targets this panel type rather than this exact instance.
        FragmentHelper.removeFragment(mActivity, AnimationStickerPanel.class);
    }
}
