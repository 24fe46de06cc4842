/*
 * Shows the doodle panel: its preview layout takes the size of the editor's item view, and a task
 * with code 7 is posted once that is laid out. Apply copies the doodle view's render rectangle
 * into the shared CanvasBounds.rect and gives the doodle bitmap to the presenter. setLoading and
 * close are the calls the view interface offers back.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.DoodleView;

import app.loader2.VideoDoodlePresenter;
import app.nav.FragmentHelper;
import app.task.TaskDispatchRunnable;
import app.task2.CanvasBounds;
import app.ui.callbacks.MvpFragment;

/** The video doodle screen: the doodle surface over the preview, drawn within the preview's size. */
public class VideoDoodleFragment extends MvpFragment<app.view.DoodleView, VideoDoodlePresenter> implements app.view.DoodleView {
    public DoodleView mDoodleView;
    public View mPreviewLayout;
    public View mProgressBar;

    @Override
    protected VideoDoodlePresenter onCreatePresenter(app.view.DoodleView view) {
        return new VideoDoodlePresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_doodle, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mDoodleView = view.findViewById(R.id.doodle_view);
        mPreviewLayout = view.findViewById(R.id.preview_layout);
        mProgressBar = view.findViewById(R.id.progress_bar);
        // The preview layout takes the editor's preview size; the doodle is drawn within it once laid out.
        View preview = mActivity.findViewById(R.id.item_view);
        // The item view must already be laid out, since before layout its width and height are 0
        // and the preview would collapse. These params are FrameLayout params, so the preview
        // layout's parent must be a FrameLayout.
        mPreviewLayout.setLayoutParams(new FrameLayout.LayoutParams(preview.getWidth(), preview.getHeight()));
        mPreviewLayout.post(new TaskDispatchRunnable(this, 7));
        view.findViewById(R.id.btn_apply).setOnClickListener(v -> {
            // The bounds are written to the shared static before apply runs, so anything reading
            // CanvasBounds.rect during apply sees this doodle's rectangle.
            CanvasBounds.rect.set(mDoodleView.renderRect);
            mPresenter.apply(mDoodleView.getBitmap());
        });
    }

    @Override
    public void setLoading(boolean loading) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes no space.
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void close() {
        FragmentHelper.removeFragment(mActivity, VideoDoodleFragment.class);
    }
}
