/*
 * Builds a cutout request from the outline drawn on the doodle view and hands it to the presenter
 * together with the editor's presenter and photo bitmap. The presenter then reports back through
 * the view methods: it toggles the progress bar, shows a toast on failure, or removes this screen
 * once the cutout is applied. The shared canvas bounds are written to the doodle view's size
 * before apply is called.
 */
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
import app.ui.callbacks.MvpFragment;
import commonpresenter.StickerCutoutPresenter;
import commonview.StickerCutoutView;

/**
 * The cutout screen: a line drawn around a part of the photo cuts that part out as a sticker; with
 * no line drawn there is no mask, and the cutout fails.
 */
public class ImageCutoutFragment extends MvpFragment<StickerCutoutView, StickerCutoutPresenter> implements StickerCutoutView {
    private View mProgress;

    @Override
    protected StickerCutoutPresenter onCreatePresenter(StickerCutoutView view) {
        return new StickerCutoutPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_doodle, container, false);
        DoodleView outline = view.findViewById(R.id.doodle_view);
        mProgress = view.findViewById(R.id.progress_bar);
        view.findViewById(R.id.btn_apply).setOnClickListener(v -> {
            MaskDrawer drawer = new MaskDrawer();
            // The drawn path is copied into the drawer's own path rather than shared with the
            // doodle view.
            drawer.path.set(outline.path);
            drawer.bounds = new Rect(0, 0, outline.getWidth(), outline.getHeight());
            ImageEditActivity editor = (ImageEditActivity) mActivity;
            CutoutInfo info = new CutoutInfo();
            info.mode = CutoutInfo.MODE_PATH;
            // An empty path sends a null mask instead of a drawer holding an empty path.
            info.maskDrawer = outline.path.isEmpty() ? null : drawer;
            info.sourceBitmap = editor.mPresenter.imageState.bitmap;
            // The bounds start at the top-left corner and span the whole doodle view, so a 1080 ×
            // 1440 view gives (0, 0, 1080, 1440); they are set before apply so they are already in
            // place when the presenter runs.
            CanvasBounds.rect.set(drawer.bounds);
            mPresenter.apply(editor.mPresenter, info);
        });
        return view;
    }

    @Override
    public void onCutoutFailed() {
        Toast.makeText(mContext, R.string.cutout_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(boolean show) {
        mProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCutoutApplied() {
        // Removal is by class, so whichever instance of this screen is shown gets removed.
        FragmentHelper.removeFragment(mActivity, ImageCutoutFragment.class);
    }
}
