package com.camerasideas.instashot.fragment.image;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.DoodleView;

import app.cutout.CutoutInfo;
import app.cutout.MaskDrawer;
import app.nav.FragmentHelper;
import app.task2.CanvasBounds;
import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The cutout screen: a line drawn around a part of the photo cuts that part out as a sticker. */
public class ImageCutoutFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_doodle, container, false);
        DoodleView outline = view.findViewById(R.id.doodle_view);
        View progress = view.findViewById(R.id.progress_bar);
        view.findViewById(R.id.btn_apply).setOnClickListener(v -> {
            ImageEditActivity editor = (ImageEditActivity) mActivity;
            MaskDrawer drawer = new MaskDrawer();
            drawer.path.set(outline.path);
            drawer.bounds = new Rect(0, 0, outline.getWidth(), outline.getHeight());
            CutoutInfo info = new CutoutInfo();
            info.mode = CutoutInfo.MODE_PATH;
            info.maskDrawer = drawer;
            info.sourceBitmap = editor.mPresenter.imageState.bitmap;
            CanvasBounds.rect.set(drawer.bounds);
            progress.setVisibility(View.VISIBLE);
            editor.mPresenter.applyCutout(info, made -> {
                if (!made) {
                    Toast.makeText(mContext, R.string.cutout_failed, Toast.LENGTH_SHORT).show();
                }
                FragmentHelper.removeFragment(mActivity, ImageCutoutFragment.class);
            });
        });
        return view;
    }
}
