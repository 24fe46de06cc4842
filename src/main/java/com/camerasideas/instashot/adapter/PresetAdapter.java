package com.camerasideas.instashot.adapter;

import com.camerasideas.instashot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** Lists presets by name; the selected one is marked. */
public class PresetAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public int selectedPosition = -1;

    public PresetAdapter() {
        super(R.layout.item_preset);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        holder.setText(R.id.preset_name, String.valueOf(item));
        // A panel that takes taps on the name gets them there.
        if (getOnItemChildClickListener() != null) {
            holder.addOnClickListener(R.id.preset_name);
        }
        holder.itemView.setSelected(holder.getAdapterPosition() == selectedPosition);
    }
}
