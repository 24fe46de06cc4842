package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

import com.camerasideas.instashot.R;
import com.google.android.material.tabs.TabLayout;

import app.actions.ActionDispatcher;
import app.ui.TabBinder;
import app.ui.TextPagesAdapter;

import app.loader2.PressablePresenter;
import app.ui.callbacks.MvpFragment;
import app.ui.handlers.PressStateTouchListener;
import app.ui.handlers.SeekBarProgressListener;

/**
 * The colour (HSL) screen: a strip of the eight colours to adjust, tapped to pick one, a tab for
 * its hue, saturation and lightness, a bar that sets the tab's value on the clip, and a compare
 * button that shows the original while held.
 */
public class VideoHslFragment extends MvpFragment<VideoHslFragment, PressablePresenter> {
    public static final int COLOR_COUNT = 8;
    public View mColorStrip;
    public int mSelectedColor;
    public ViewPager mViewPager;
    public TabLayout mTabLayout;
    /** The picked colour's value of the tab shown, from -1 to 1 of its step from the default. */
    public SeekBar mValueSeekBar;

    @Override
    protected PressablePresenter onCreatePresenter(VideoHslFragment view) {
        return new PressablePresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_hsl, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mViewPager = view.findViewById(R.id.hsl_view_pager);
        mTabLayout = view.findViewById(R.id.hsl_tab_layout);
        String[] titles = getResources().getStringArray(R.array.hsl_titles);
        mViewPager.setAdapter(new TextPagesAdapter(titles));
        // The tabs are titled by the pager's pages and turn them.
        TabBinder.bind(mTabLayout, titles.length, R.layout.item_hsl_tab, new ActionDispatcher(this, 0));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                showValue();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        view.findViewById(R.id.btn_compare).setOnTouchListener(new PressStateTouchListener(this, 0));
        mColorStrip = view.findViewById(R.id.hsl_color_strip);
        GestureDetectorCompat detector = new GestureDetectorCompat(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mSelectedColor = Math.min(COLOR_COUNT - 1, (int) (e.getX() * COLOR_COUNT / mColorStrip.getWidth()));
                showValue();
                return true;
            }
        });
        mColorStrip.setOnTouchListener(new PressStateTouchListener(detector, 1));
        mValueSeekBar = view.findViewById(R.id.hsl_value_seekbar);
        showValue();
        mValueSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(progress ->
                mPresenter.setHsl(mSelectedColor, mViewPager.getCurrentItem(), progress / 50f - 1)));
    }

    /** Puts the bar at the picked colour's value of the tab shown. */
    void showValue() {
        if (mValueSeekBar != null && mPresenter.mediaClip != null) {
            float shift = mPresenter.mediaClip.filterProperty.getHslProperty().getShift(mSelectedColor, mViewPager.getCurrentItem());
            mValueSeekBar.setProgress(Math.round((shift + 1) * 50));
        }
    }
}
