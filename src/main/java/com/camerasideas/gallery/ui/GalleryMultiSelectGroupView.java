package com.camerasideas.gallery.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.GallerySelectListener;

import java.util.List;

import app.actions.DispatchRunnable;
import app.adapter.MediaItemAdapter;
import app.ui.UriUtils;
import model.BaseMediaItem;
import model.MediaSection;

/** The collage gallery: the photos of one folder in a grid; its folder button opens the folder list. */
public class GalleryMultiSelectGroupView extends LinearLayout {
    public final Object adapter;
    /** How many photos the shown folder holds. */
    public int itemCount;
    public GroupPopupWindow mGroupPopup;
    /** Told of each photo picked in the grid. */
    public GallerySelectListener selectListener;

    /** A tapped photo is picked, once any preview over the gallery has gone. */
    public static final class SelectionListener implements View.OnClickListener {
        public final GalleryMultiSelectGroupView groupView;

        public SelectionListener(GalleryMultiSelectGroupView groupView) {
            this.groupView = groupView;
        }

        @Override
        public void onClick(View view) {
            view.post(new DispatchRunnable(this, 1));
            if (groupView.selectListener != null) {
                groupView.selectListener.onGallerySelect((BaseMediaItem) view.getTag());
            }
        }
    }

    public GalleryMultiSelectGroupView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        TextView folders = new TextView(context);
        folders.setId(R.id.btn_gallery_folder);
        folders.setText(R.string.gallery_folders);
        addView(folders, LayoutParams.MATCH_PARENT, UriUtils.dpToPx(context, 48));
        RecyclerView grid = new RecyclerView(context);
        addView(grid, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        adapter = MediaItemAdapter.attach(grid);
        ((MediaItemAdapter) adapter).setOnItemClickListener(new SelectionListener(this));
    }

    public void setSections(List<MediaSection> sections) {
        findViewById(R.id.btn_gallery_folder).setOnClickListener(v -> {
            mGroupPopup = new GroupPopupWindow(getContext(), sections);
            mGroupPopup.listener = this;
            mGroupPopup.showAsDropDown(v);
        });
    }
}
