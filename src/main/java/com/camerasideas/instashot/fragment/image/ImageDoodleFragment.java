/*
 * Turns the drawing on the doodle view into a bitmap and passes it to the presenter. The presenter
 * drives the progress bar through showLoading and, when it is done, calls close. Close refreshes
 * the editor and removes this screen. Before each apply, the shared canvas bounds are set to the
 * doodle view's size.
 */
package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.DoodleView;

import app.doodle.ImageDoodlePresenter;
import app.doodle.view.ImageDoodleView;
import app.nav.FragmentHelper;
import app.task2.CanvasBounds;
import app.ui.callbacks.MvpFragment;

/** The photo doodle screen: what is drawn becomes a sticker where it was drawn. */
public class ImageDoodleFragment extends MvpFragment<ImageDoodleView, ImageDoodlePresenter> implements ImageDoodleView {
    public DoodleView mDoodleView;
    public View mProgressBar;

    @Override
    protected ImageDoodlePresenter onCreatePresenter(ImageDoodleView view) {
        return new ImageDoodlePresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_doodle, container, false);
        mDoodleView = view.findViewById(R.id.doodle_view);
        mProgressBar = view.findViewById(R.id.progress_bar);
        view.findViewById(R.id.btn_apply).setOnClickListener(v -> {
            // The doodle covers the canvas, so the sticker is laid out on the doodle's bounds.
            CanvasBounds.rect.set(0, 0, mDoodleView.getWidth(), mDoodleView.getHeight());
            // The bounds are written just before this call, so they match the doodle view's size
            // at the moment of the tap.
            mPresenter.apply(mDoodleView.getBitmap());
        });
        return view;
    }

    @Override
    public void showLoading(boolean show) {
        mProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        ((ImageEditActivity) mActivity).refresh();
        // The editor is refreshed first; removal is by class, so whichever instance of this screen
        // is shown goes.
        FragmentHelper.removeFragment(mActivity, ImageDoodleFragment.class);
    }
}
