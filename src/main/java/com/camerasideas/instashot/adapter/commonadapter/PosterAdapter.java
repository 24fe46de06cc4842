/*
 * Binds posters to cards whose width is a third of the screen width, worked out once when the
 * adapter is built. Each card shows the poster's title as a clickable child.
 */
package com.camerasideas.instashot.adapter.commonadapter;

import android.content.Context;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.adapter.base.XBaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.tasks.PosterLoader;
import app.ui.UriUtils;

/** The home screen's poster carousel: one card a poster, three cards to the screen's width. */
public class PosterAdapter extends BaseQuickAdapter<PosterLoader.Poster, XBaseViewHolder> {
    public final int itemWidth;

    public PosterAdapter(Context context) {
        super(R.layout.item_poster);
        // This is integer division: a 1080-pixel screen gives 360-pixel cards, and any leftover
        // pixels are dropped.
        itemWidth = UriUtils.getScreenWidth(context) / 3;
    }

    @Override
    protected void convert(XBaseViewHolder holder, PosterLoader.Poster poster) {
        // The width is set again on every bind, because recycled rows keep their layout params.
        holder.itemView.getLayoutParams().width = itemWidth;
        holder.putText(R.id.poster_title, poster.title);
        holder.addOnClickListener(R.id.poster_title);
    }
}
