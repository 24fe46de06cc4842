package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.gallery.ui.GalleryMultiSelectGroupView;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import java.util.List;

import app.async.TaskExecutor;
import app.media2.LoadImageTask;

/** The collage screen of the photo editor: the gallery of the device's photos, folder by folder. */
public class ImageCollageFragment extends CommonFragment {
    public GalleryMultiSelectGroupView mGalleryView;
    private final TaskExecutor mExecutor = new TaskExecutor();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_image_collage, container, false);
        mGalleryView = new GalleryMultiSelectGroupView(inflater.getContext());
        view.addView(mGalleryView);
        mExecutor.execute(new LoadImageTask(mContext), album -> mGalleryView.setSections((List) album.sections));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mExecutor.release();
    }
}
