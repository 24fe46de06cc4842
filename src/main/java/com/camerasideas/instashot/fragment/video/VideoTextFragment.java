/*
 * Finds the drag layout, the panels and the five tab buttons, then fills the view pager with one
 * page per entry of video_text_pages. The keyboard and colour tabs switch to pages 0 and 2. The
 * font and align tabs open their fragments in the editor activity's full-screen container, and the
 * animation tab posts a task. Once the drag layout has been laid out, a posted step asks the
 * presenter to add the text and then posts one more task.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.widget.DragFrameLayout;


import androidx.viewpager.widget.ViewPager;

import app.actions.DispatchRunnable;
import app.ui.TextPagesAdapter;
import app.actions.UiActionTask;
import app.loader2.VideoTextPresenter;
import app.ui.UriUtils;
import app.ui.callbacks.MvpFragment;

/** The video text screen: the preview, moved up so the new text stays clear of the text panel. */
public class VideoTextFragment extends MvpFragment<VideoTextFragment, VideoTextPresenter> {
    public DragFrameLayout dragLayout;
    public View bottomPanel;
    /** The pages of the text panel: keyboard, fonts, colours, alignment and animation tabs pick them. */
    public ViewPager mViewPager;
    public View mPanelRoot;
    public View mTextKeyboardBtn;
    public View mTextFontBtn;
    public View mTextColorBtn;
    public View mTextAlignBtn;
    public View mTextAnimationBtn;

    @Override
    protected VideoTextPresenter onCreatePresenter(VideoTextFragment view) {
        return new VideoTextPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dragLayout = view.findViewById(R.id.drag_layout);
        bottomPanel = view.findViewById(R.id.text_bottom_panel);
        mPanelRoot = view.findViewById(R.id.text_panel_root);
        mViewPager = view.findViewById(R.id.text_view_pager);
        mTextKeyboardBtn = view.findViewById(R.id.btn_text_keyboard);
        mTextFontBtn = view.findViewById(R.id.btn_text_font);
        mTextColorBtn = view.findViewById(R.id.btn_text_color);
        mTextAlignBtn = view.findViewById(R.id.btn_text_align);
        mTextAnimationBtn = view.findViewById(R.id.btn_text_animation);
        // Page positions follow the array's order, so setCurrentItem(2) shows its third entry.
        mViewPager.setAdapter(new TextPagesAdapter(getResources().getStringArray(R.array.video_text_pages)));
        // The cast requires the host activity to be a VideoEditActivity, and the align tab below
        // needs the same.
        mTextFontBtn.setOnClickListener(v -> ((VideoEditActivity) mActivity).showFragment(
                VideoTextFontPanel.class.getName(), null, R.id.full_screen_fragment_container));
        mTextKeyboardBtn.setOnClickListener(v -> mViewPager.setCurrentItem(0));
        mTextColorBtn.setOnClickListener(v -> mViewPager.setCurrentItem(2));
        mTextAlignBtn.setOnClickListener(v -> ((VideoEditActivity) mActivity).showFragment(
                TextAlignFragment.class.getName(), null, R.id.full_screen_fragment_container));
        // The animation page shows once the keyboard has gone down.
        mTextAnimationBtn.setOnClickListener(v -> v.post(new UiActionTask(this, 13)));
        // Posted so the drag view has been measured; before the first layout getHeight returns 0.
        dragLayout.post(() -> {
            // The presenter gets the drag view's height in pixels and 40 dp turned into pixels by
            // UriUtils.dpToPx.
            mPresenter.addText(dragLayout.getDragView().getHeight(), UriUtils.dpToPx(mContext, 40));
            // Posted again, so this task runs only after the addText step above has finished.
            dragLayout.post(new DispatchRunnable(this, 14));
        });
    }
}
