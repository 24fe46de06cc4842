/*
 * Builds a horizontal list whose rows are the strings of the image_positions resource array, and
 * keeps the index of the highlighted row in mSelectedPosition. Row taps come back through the
 * BaseHolder.Listener callback, which stores the new index, rebinds every row so the highlight
 * moves, then posts a DispatchRunnable carrying that index.
 */
package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.holder.BaseHolder;
import app.holder.ItemHolder;
import app.ui.callbacks2.DispatchRunnable;

/** Where the photo sits in its frame: a list of positions; the one tapped is picked and scrolled to. */
public class ImagePositionFragment extends CommonFragment implements BaseHolder.Listener {
    public RecyclerView mRecyclerView;
    /**
     * Index into the positions array of the row drawn as selected; it starts at 0, so the first
     * row is highlighted before any tap.
     */
    public int mSelectedPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRecyclerView = new RecyclerView(inflater.getContext());
        mRecyclerView.setBackgroundResource(R.color.panel_background);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        String[] positions = getResources().getStringArray(R.array.image_positions);
        mRecyclerView.setAdapter(new RecyclerView.Adapter<ItemHolder>() {
            @Override
            public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every holder gets this fragment as its listener, so a tap on any row reaches
                // onItemClick with that row's position.
                return new ItemHolder(inflater.inflate(R.layout.item_filter, parent, false), ImagePositionFragment.this);
            }

            @Override
            public void onBindViewHolder(ItemHolder holder, int position) {
                ((TextView) holder.itemView).setText(positions[position]);
                // Selected state is worked out again on every bind, so a rebind is what clears the
                // row that was highlighted before.
                holder.itemView.setSelected(position == mSelectedPosition);
            }

            @Override
            public int getItemCount() {
                return positions.length;
            }
        });
        return mRecyclerView;
    }

    @Override
    public void onItemClick(int position) {
        mSelectedPosition = position;
        // Rebinds all rows; without it the previously picked row would keep its selected state
        // next to the new one.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Posted, not run inline, so it runs on a later pass of the main thread's queue, after
        // this click handler has returned.
        mRecyclerView.post(new DispatchRunnable(this, position, 0));
    }
}
