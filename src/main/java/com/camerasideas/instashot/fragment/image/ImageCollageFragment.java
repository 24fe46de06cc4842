package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The collage screen of the photo editor: the collage layouts, one of them picked. */
public class ImageCollageFragment extends CommonFragment {
    public ViewGroup mLayoutList;
    public int mSelectedLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_collage, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLayoutList = view.findViewById(R.id.collage_layout_list);
        for (int i = 0; i < mLayoutList.getChildCount(); i++) {
            int index = i;
            mLayoutList.getChildAt(i).setOnClickListener(v -> selectLayout(index));
        }
        selectLayout(mSelectedLayout);
    }

    public void selectLayout(int index) {
        mSelectedLayout = index;
        for (int i = 0; i < mLayoutList.getChildCount(); i++) {
            mLayoutList.getChildAt(i).setSelected(i == index);
        }
    }

    /** The collage begins again from its first layout. */
    public void startOver() {
        selectLayout(0);
    }
}
