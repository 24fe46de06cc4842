/*
 * Builds its screen in code, with no layout file: a RecyclerView holding one text row per font
 * item, each showing the file name of the item's path. Once the view exists, the presenter is
 * asked to load fonts, and setFonts puts the result into the adapter. Tapping a row sends a
 * one-element list holding that path to importFonts. removeFragment, part of the view's contract,
 * removes a fragment of a given class from the host activity.
 */
package com.camerasideas.instashot.fragment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.nav.FragmentHelper;
import app.ui.callbacks.MvpFragment;
import commonview.ImportFontView;
import commonpresenter.ImportFontPresenter;
import model.BaseMediaItem;

/** The "import font" screen: the font files found on the device, by file name. */
public class ImportFontFragment extends MvpFragment<ImportFontFragment, ImportFontPresenter> implements ImportFontView {
    public BaseQuickAdapter<BaseMediaItem, BaseViewHolder> mAdapter;

    @Override
    protected ImportFontPresenter onCreatePresenter(ImportFontFragment view) {
        return new ImportFontPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        // The RecyclerView is the whole screen, so the screen background is set on it.
        list.setBackgroundResource(R.color.screen_background);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter starts with an empty list, so the list has an adapter before any fonts
        // arrive.
        mAdapter = new BaseQuickAdapter<BaseMediaItem, BaseViewHolder>(android.R.layout.simple_list_item_1,
                new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, BaseMediaItem item) {
                // Only the last path segment shows: a path ending in "Fonts/Roboto.ttf" displays
                // "Roboto.ttf".
                helper.setText(android.R.id.text1, new File(item.path).getName());
            }
        };
        list.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, v, position) ->
                mPresenter.importFonts(Collections.singletonList(mAdapter.getItem(position).path)));
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts here, after onCreateView has created mAdapter, which setFonts needs.
        mPresenter.loadFonts();
    }

    @Override
    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }

    public void setFonts(List<BaseMediaItem> fonts) {
        // setNewData replaces the whole list rather than appending to it.
        mAdapter.setNewData(fonts);
    }
}
