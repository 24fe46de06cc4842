/*
 * Inflates the cutout layout and builds a mask drawable from the cutout_mask colour. Each tap of
 * the mask button posts an OverlayUpdater to the preview layout. The updater gets this fragment,
 * the mask, and whether the preview has a tag stored under the key -1073741824.
 */
package com.camerasideas.instashot.fragment.common;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import app.ui.callbacks.OverlayUpdater;

/** The sticker cutout screen; its mask button lays the cutout mask over the preview, or takes it off. */
public class StickerCutoutFragment extends CommonFragment {
    public ViewGroup mPreviewLayout;
    private Drawable mMaskDrawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_cutout, container, false);
        mPreviewLayout = view.findViewById(R.id.preview_layout);
        // One drawable is made per view creation and reused for every tap.
        mMaskDrawable = new ColorDrawable(getResources().getColor(R.color.cutout_mask, null));
        // The tag is read at tap time, when the lambda runs, not when the posted update runs later
        // on the UI thread.
        view.findViewById(R.id.btn_cutout_mask).setOnClickListener(v -> mPreviewLayout.post(
                new OverlayUpdater(this, mMaskDrawable, mPreviewLayout.getTag(-1073741824) != null)));
        return view;
    }
}
