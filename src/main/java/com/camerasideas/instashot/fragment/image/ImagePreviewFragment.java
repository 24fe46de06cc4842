/*
 * Loads the preview's sizes off the main thread and then shows the photo. onCreateView builds a
 * frame that swallows touches and starts a LoadCallable on a background scheduler. Its PreviewInfo
 * is delivered on the main thread to show, which sizes the ImageView to fitSize, decodes the file
 * and rotates it. If loading fails, a toast reports it and the fragment removes itself. Both
 * callbacks first check getView, so a result that arrives after the view is gone is dropped.
 */
package com.camerasideas.instashot.fragment.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.SizeF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import java.io.File;

import app.geometry.IntSize;
import app.nav.FragmentHelper;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.ui.ToastUtils;
import app.ui.callbacks2.ConsumingTouchListener;
import app.ui.callbacks2.LoadCallable;
import app.util.BitmapUtils;

/** Shows a photo (Key.Image.Preview.Path) as large as the screen and the device's textures allow. */
public class ImagePreviewFragment extends CommonFragment {
    public ImageView mPreviewView;
    /**
     * The info last shown; it stays null until the background load delivers.
     */
    public PreviewInfo mPreviewInfo;

    /** What the preview is worked out from, and the size it is shown at. */
    public static class PreviewInfo {
        public String path;
        public boolean isGif;
        public boolean isCover;
        public int maxTextureSize;
        public IntSize imageSize;
        public IntSize maxSize;
        /**
         * Width and height the ImageView is laid out at, centred in the frame; show truncates both
         * to whole pixels.
         */
        public SizeF fitSize;

        @Override
        public String toString() {
            // Only the path, flags and texture limit are printed; the three sizes are left out.
            return "PreviewInfo{path=" + path + ", isGif=" + isGif + ", isCover=" + isCover + ", maxTextureSize=" + maxTextureSize + "}";
        }
    }

    /** A video's cover shows at the size the arguments give (Key.Cover.Width, Key.Cover.Height). */
    public boolean isCoverMode() {
        // Missing arguments and a missing flag both count as not cover mode.
        return getArguments() != null && getArguments().getBoolean("Key.Is.Cover");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundResource(R.color.screen_background);
        // Touches on the preview stop here instead of reaching the views underneath.
        view.setOnTouchListener(ConsumingTouchListener.INSTANCE);
        mPreviewView = new ImageView(inflater.getContext());
        view.addView(mPreviewView);
        new FromCallableStream<>(new LoadCallable(this, 0)).subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread()).subscribe(info -> {
                    // Skips the result if the view was destroyed during the load, so a detached
                    // ImageView is never touched.
                    if (getView() != null) show((PreviewInfo) info);
                }, error -> {
                    if (getView() == null) return;
                    ToastUtils.show(mContext, R.string.open_file_failed, 0);
                    // After the toast the screen closes itself instead of staying open with no
                    // image.
                    FragmentHelper.removeFragment(mActivity, ImagePreviewFragment.class);
                });
        return view;
    }

    private void show(PreviewInfo info) {
        mPreviewInfo = info;
        // The float-to-int casts truncate: a fitSize of 1079.6 by 1439.9 lays the view out at 1079
        // by 1439 pixels.
        mPreviewView.setLayoutParams(new FrameLayout.LayoutParams((int) info.fitSize.getWidth(), (int) info.fitSize.getHeight(), Gravity.CENTER));
        // Sampled down to the screen's longer side, which the texture limit already bounds.
        int bound = Math.max(info.maxSize.width, info.maxSize.height);
        // Decodes here, on the main thread, bounded by bound on both sides, then rotates by the
        // angle BitmapUtils reads for the same path.
        mPreviewView.setImageBitmap(BitmapUtils.rotate(BitmapUtils.decodeBitmap(mContext, bound, bound,
                Uri.fromFile(new File(info.path)), Bitmap.Config.ARGB_8888), BitmapUtils.getRotation(info.path)));
    }
}
