package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.camerasideas.appwall.fragment.VideoSelectionCenterFragment;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import java.util.ArrayList;
import java.util.List;

import app.loader.UiActionRunnable;
import app.ui.UriUtils;

/**
 * The picture-in-picture tools: a bar of the PiP screens, each opened by its tool, after the tool
 * that adds a PiP clip from the picker. The bar slides in once its tools have faded in; until then
 * they take no taps.
 */
public class VideoPiplineFragment extends CommonFragment {
    public static int sLayoutMode;
    public int mContentWidth;
    public View mToolBarLayout;
    public final List<View> mToolViews = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout bar = new LinearLayout(inflater.getContext());
        bar.setBackgroundResource(R.color.screen_background);
        // Its first tool opens the picker, whose pick becomes a new PiP clip.
        Button add = new Button(inflater.getContext());
        add.setText(R.string.pip_add);
        add.setEnabled(false);
        add.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putBoolean(VideoSelectionCenterFragment.KEY_PIP, true);
            ((VideoEditActivity) mActivity).showFragment(VideoSelectionCenterFragment.class.getName(), args,
                    R.id.full_screen_fragment_container);
        });
        bar.addView(add);
        mToolViews.add(add);
        String[] names = getResources().getStringArray(R.array.pip_tool_names);
        String[] screens = getResources().getStringArray(R.array.pip_tool_screens);
        for (int i = 0; i < screens.length; i++) {
            Button tool = new Button(inflater.getContext());
            tool.setText(names[i]);
            tool.setTag(screens[i]);
            tool.setEnabled(false);
            tool.setOnClickListener(v -> ((VideoEditActivity) mActivity).showFragment((String) v.getTag(), null, R.id.bottom_layout));
            bar.addView(tool);
            mToolViews.add(tool);
        }
        mToolBarLayout = bar;
        // The tools scroll where the screen is too narrow for them all.
        HorizontalScrollView row = new HorizontalScrollView(inflater.getContext());
        row.addView(bar);
        return row;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentWidth = UriUtils.getScreenWidth(mContext);
        view.post(new UiActionRunnable(this, 10));
    }
}
