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

import java.util.Arrays;

/** The help topics in a list; its item controller brings one topic into view, picked. */
public class VideoHelpFragment extends CommonFragment {
    public static int sMarker;
    public RecyclerView mHelpList;
    public BaseQuickAdapter<String, BaseViewHolder> helpAdapter;
    public final ItemController itemController = new ItemController();

    public final class ItemController {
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mHelpList = view.findViewById(R.id.help_list);
        mHelpList.setLayoutManager(new LinearLayoutManager(mContext));
        helpAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_help,
                Arrays.asList(getResources().getStringArray(R.array.help_titles))) {
            @Override
            protected void convert(BaseViewHolder holder, String title) {
                holder.setText(R.id.help_title, title);
            }
        };
        helpAdapter.bindToRecyclerView(mHelpList);
    }
}
