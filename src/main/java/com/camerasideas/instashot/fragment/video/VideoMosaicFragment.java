/*
 * Lists the mosaic modes and shapes from two string arrays as tappable items. A tap stores the
 * item's index on the selected clip's mask and redraws the preview at the clip's start. The mask
 * is created on the first tap, so a clip without one gets a default region before its mode or
 * shape is set.
 */
package com.camerasideas.instashot.fragment.video;

import android.opengl.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.filter.model.MaskProperty;
import app.media.MediaClip;
import app.render.PreviewRenderer;

/**
 * The video editor's mosaic tool: picks the look (three mosaics, blur, magnifier) and the shape
 * (square, round, heart, oval, drop) of a region over the selected clip, centred at half its size,
 * and redraws the clip's first frame with it.
 */
public class VideoMosaicFragment extends CommonFragment implements View.OnClickListener {
    public ViewGroup mModeList;
    public ViewGroup mShapeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_mosaic, container, false);
        mModeList = view.findViewById(R.id.mosaic_mode_list);
        mShapeList = view.findViewById(R.id.mosaic_shape_list);
        addItems(inflater, mModeList, R.array.mosaic_modes);
        addItems(inflater, mShapeList, R.array.mosaic_shapes);
        return view;
    }

    private void addItems(LayoutInflater inflater, ViewGroup list, int names) {
        String[] labels = getResources().getStringArray(names);
        for (int i = 0; i < labels.length; i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_tool_option, list, false);
            item.setText(labels[i]);
            // The tag is the item's index in its array, and onClick writes it to the mask as the
            // mode or the type.
            item.setTag(i);
            item.setOnClickListener(this);
            list.addView(item);
        }
    }

    @Override
    public void onClick(View view) {
        MediaClipManager manager = MediaClipManager.getInstance(mContext);
        MediaClip clip = manager.getSelectedClip();
        // With no selected clip, the tap does nothing.
        if (clip == null) {
            return;
        }
        if (clip.maskProperty == null) {
            clip.maskProperty = new MaskProperty();
            // The default matrix is the identity scaled by 0.5 along x and y and left at 1 along
            // z, so the region starts at half size; scale records the same 0.5.
            Matrix.setIdentityM(clip.maskProperty.matrix, 0);
            Matrix.scaleM(clip.maskProperty.matrix, 0, 0.5f, 0.5f, 1f);
            clip.maskProperty.scale = 0.5f;
        }
        // The parent shows which list was tapped. The third item of the mode list sets mode 2, and
        // the third item of the shape list sets type 2.
        if (view.getParent() == mModeList) {
            clip.maskProperty.mode = (Integer) view.getTag();
        } else {
            clip.maskProperty.type = (Integer) view.getTag();
        }
        // The frame drawn is at the selected clip's start time within the clip list, worked out
        // from the manager's clips and selected index.
        long start = PreviewRenderer.clipStart(manager.clips, manager.selectedIndex);
        ((VideoEditActivity) mActivity).mPreviewRenderer.drawFrame(manager.clips, start, 0);
    }
}
