package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.adapter.base.XBaseViewHolder;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.ui.dispatch.CallbackDispatcher;
import app.ui.handlers.SeekBarItemHolder;
import app.ui.holder.ItemLayoutBinder;

/** The photo adjust screen: a row per adjustment, the basic ones above the others; each row shows its value. */
public class ImageAdjustFragment extends CommonFragment {
    public final ItemLayoutBinder mLayouts = new ItemLayoutBinder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_adjust, container, false);
        new CallbackDispatcher(mLayouts, 1).bindViews(new XBaseViewHolder(view));
        addRow(inflater, mLayouts.primaryLayout);
        addRow(inflater, mLayouts.primaryLayout);
        addRow(inflater, mLayouts.secondaryLayout);
        return view;
    }

    private void addRow(LayoutInflater inflater, ViewGroup layout) {
        View row = inflater.inflate(R.layout.item_adjust, layout, false);
        new CallbackDispatcher(new SeekBarItemHolder(), 2).bindViews(new XBaseViewHolder(row));
        layout.addView(row);
    }
}
