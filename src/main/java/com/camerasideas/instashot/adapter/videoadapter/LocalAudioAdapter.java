/*
 * Fills a two-line platform list row with an audio item's display name and its formatted duration,
 * and marks the row at selectedPosition as selected.
 */
package com.camerasideas.instashot.adapter.videoadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import app.adapter.MediaItemAdapter;
import model.AudioItem;
import model.BaseMediaItem;

/** The imported-music list: each audio file's name and length; the selected row shows as selected. */
public class LocalAudioAdapter extends BaseQuickAdapter<BaseMediaItem, BaseViewHolder> {
    /**
     * -1 selects no row, since no adapter position is negative.
     */
    public int selectedPosition = -1;

    public LocalAudioAdapter() {
        super(android.R.layout.simple_list_item_2, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseMediaItem item) {
        // Every item is cast to AudioItem, so any other BaseMediaItem kind throws
        // ClassCastException here.
        helper.setText(android.R.id.text1, ((AudioItem) item).displayName);
        helper.setText(android.R.id.text2, MediaItemAdapter.formatDuration(item.duration));
        // Selection is worked out on each bind only. After selectedPosition changes, rows must be
        // rebound before they redraw.
        helper.itemView.setSelected(helper.getAdapterPosition() == selectedPosition);
    }
}
