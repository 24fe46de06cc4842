package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.gallery.ui.GalleryMultiSelectGroupView;
import com.camerasideas.instashot.AbstractEditActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.GallerySelectListener;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import model.BaseMediaItem;

import java.util.ArrayList;
import java.util.List;

import app.async.TaskExecutor;
import app.loader.BaseItem;
import app.loader.GridItem;
import app.media2.LoadImageTask;

/**
 * The collage screen of the photo editor: the gallery of the device's photos, folder by folder, and
 * the collage layouts, one of them picked; the picked photos fill its cells on the canvas.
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
        // A reopened collage's first cell tells its layout: one row, one column, or four cells.
        AbstractEditActivity editor = (AbstractEditActivity) mActivity;
        for (BaseItem item : editor.graphicsManager.items) {
            if (item instanceof GridItem) {
                GridItem cell = (GridItem) item;
                mSelectedLayout = cell.contentHeight == cell.height ? 0 : cell.contentWidth == cell.width ? 1 : 2;
                break;
            }
        }
        selectLayout(mSelectedLayout);
        // The cells are laid again once the canvas has its size.
        editor.mItemView.post(this::placePhotos);
    }

    public void selectLayout(int index) {
        mSelectedLayout = index;
        for (int i = 0; i < mLayoutList.getChildCount(); i++) {
            mLayoutList.getChildAt(i).setSelected(i == index);
        }
        placePhotos();
    }

    @Override
    public void onGallerySelect(BaseMediaItem item) {
        mSelectedPaths.add(item.path);
        GridItem photo = new GridItem();
        photo.imagePath = item.path;
        // The cell goes in after the last cell, beneath the text and stickers already on the canvas.
        List<BaseItem> items = ((AbstractEditActivity) mActivity).graphicsManager.items;
        int after = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof GridItem) {
                after = i + 1;
            }
        }
        items.add(after, photo);
        placePhotos();
    }

    /**
     * Lays the picked photos into the cells of the picked layout (1 × 2: one row of two, 2 × 1: two
     * rows, 2 × 2: four cells), in the order picked, and shows them; photos beyond its cells wait unshown.
     */
    public void placePhotos() {
        AbstractEditActivity editor = (AbstractEditActivity) mActivity;
        int columns = mSelectedLayout == 1 ? 1 : 2;
        int rows = mSelectedLayout == 0 ? 1 : 2;
        int cell = 0;
        for (BaseItem item : editor.graphicsManager.items) {
            if (item instanceof GridItem) {
                GridItem photo = (GridItem) item;
                photo.width = editor.mItemView.getWidth();
                photo.height = editor.mItemView.getHeight();
                photo.contentWidth = cell < columns * rows ? photo.width / columns : 0;
                photo.contentHeight = cell < columns * rows ? photo.height / rows : 0;
                photo.left = cell % columns * photo.contentWidth;
                photo.top = cell / columns * photo.contentHeight;
                cell++;
            }
        }
        editor.mItemView.setVisibility(View.VISIBLE);
        editor.mItemView.invalidate();
    }

    /** The collage begins again: no photos picked, the first layout. */
    public void startOver() {
        mSelectedPaths.clear();
        selectLayout(0);
    }
}
