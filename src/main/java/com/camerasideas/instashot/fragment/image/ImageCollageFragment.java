package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.gallery.ui.GalleryMultiSelectGroupView;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.GallerySelectListener;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import model.BaseMediaItem;

import java.util.ArrayList;
import java.util.List;

import app.async.TaskExecutor;
import app.media2.LoadImageTask;

/**
 * The collage screen of the photo editor: the gallery of the device's photos, folder by folder, and
 * the collage layouts, one of them picked.
 */
public class ImageCollageFragment extends CommonFragment implements GallerySelectListener {
    public GalleryMultiSelectGroupView mGalleryView;
    /** The photos picked for the collage, in the order picked. */
    public final List<String> mSelectedPaths = new ArrayList<>();
    private final TaskExecutor mExecutor = new TaskExecutor();
    public ViewGroup mLayoutList;
    public int mSelectedLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_image_collage, container, false);
        mGalleryView = new GalleryMultiSelectGroupView(inflater.getContext());
        mGalleryView.selectListener = this;
        view.addView(mGalleryView);
        mExecutor.execute(new LoadImageTask(mContext), album -> mGalleryView.setSections((List) album.sections));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mExecutor.release();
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

    @Override
    public void onGallerySelect(BaseMediaItem item) {
        mSelectedPaths.add(item.path);
    }

    /** The collage begins again: no photos picked, the first layout. */
    public void startOver() {
        mSelectedPaths.clear();
        selectLayout(0);
    }
}
