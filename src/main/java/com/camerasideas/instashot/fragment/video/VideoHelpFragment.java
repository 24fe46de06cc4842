/*
 * Shows help entries in a vertical list whose data arrives from HelpStore in the background after
 * the view is made. When the result is a list and the fragment is still added, it replaces the
 * adapter's data, and an action is posted to run against the list. HelpAdapter expands one entry
 * at a time by adding its content under its title. ItemController scrolls to an index and marks
 * the attached child at that index as selected.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.callback.HelpStore;
import app.dispatch2.ActionRunnable;
import product.ProductInfo;

/** The help topics in a list; its item controller brings one topic into view, picked. */
public class VideoHelpFragment extends CommonFragment {
    public static int sMarker;
    public RecyclerView mHelpList;
    public HelpAdapter helpAdapter;
    public final ItemController itemController = new ItemController();

    public final class ItemController {
        /**
         * Only the attached children are looped over: the child at the given index among them is
         * selected, and every other attached child is cleared.
         */
        public void selectItem(int index) {
            mHelpList.smoothScrollToPosition(index);
            for (int i = 0; i < mHelpList.getChildCount(); i++) {
                mHelpList.getChildAt(i).setSelected(i == index);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_help, container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mHelpList = view.findViewById(R.id.help_list);
        mHelpList.setLayoutManager(new LinearLayoutManager(mContext));
        helpAdapter = new HelpAdapter();
        helpAdapter.bindToRecyclerView(mHelpList);
        // The entries are read in the background; the one named in the arguments is then opened.
        new HelpStore().getInfoAsync(mContext, result -> {
            // Results that are not a List, or that arrive after the fragment is detached, are
            // dropped so that no view of a closed screen is touched.
            if (result instanceof List && isAdded()) {
                helpAdapter.setNewData((List<ProductInfo>) result);
                mHelpList.post(new ActionRunnable(this, result, 5));
            }
        });
    }

    /** The help entries: titles, and the text of the one opened. */
    public static class HelpAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {
        /**
         * -1 means no entry is expanded, since no adapter position is -1.
         */
        public int expandedPosition = -1;

        public HelpAdapter() {
            super(R.layout.item_help);
        }

        public void setExpandedPosition(int position) {
            expandedPosition = position;
            // Every row is rebound, so the entry that was expanded folds and the new one opens.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, ProductInfo item) {
            // Example: with expandedPosition 2, only the row at position 2 shows its title, a line
            // break and then its content.
            boolean expanded = holder.getAdapterPosition() == expandedPosition;
            holder.setText(R.id.help_title, expanded ? item.title + "\n" + item.content : item.title);
        }
    }
}
